/*
 * Wraps a native FotoBeautyPoint: the coordinates live in native memory, and each getter and
 * setter crosses JNI with the stored pointer.
 */
package unnamed;

import com.brinedor.beautyengine.fotobeautyengineJNI;

/**
 * Proxy of the engine's FotoBeautyPoint, a point in image pixels.
 */
public class BeautyPoint {
    final long swigCPtr;

    /**
     * Wraps an existing native pointer without creating a new point.
     */
    BeautyPoint(long cPtr) {
        swigCPtr = cPtr;
    }

    public BeautyPoint(float x, float y) {
        // The native point must exist before x and y can be written into it.
        this(fotobeautyengineJNI.new_FotoBeautyPoint());
        fotobeautyengineJNI.FotoBeautyPoint_x_set(swigCPtr, this, x);
        fotobeautyengineJNI.FotoBeautyPoint_y_set(swigCPtr, this, y);
    }

    public float getX() {
        return fotobeautyengineJNI.FotoBeautyPoint_x_get(swigCPtr, this);
    }

    public float getY() {
        return fotobeautyengineJNI.FotoBeautyPoint_y_get(swigCPtr, this);
    }
}
