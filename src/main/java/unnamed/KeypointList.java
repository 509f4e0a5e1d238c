/*
 * Wraps a native point vector by its address. Each method forwards that address and this object to
 * the matching JNI function.
 */
package unnamed;

import com.brinedor.beautyengine.fotobeautyengineJNI;

/**
 * Proxy of the engine's BeautyPointVector: face key points, or one painted eye-bag contour.
 */
public class KeypointList {
    final long swigCPtr;

    /**
     * Wraps a vector that already exists natively, as LipModel.get does.
     */
    KeypointList(long cPtr) {
        swigCPtr = cPtr;
    }

    public KeypointList() {
        this(fotobeautyengineJNI.new_BeautyPointVector__SWIG_0());
    }

    public void clear() {
        fotobeautyengineJNI.BeautyPointVector_clear(swigCPtr, this);
    }

    public void add(BeautyPoint point) {
        fotobeautyengineJNI.BeautyPointVector_add(swigCPtr, this, point.swigCPtr, point);
    }

    /**
     * The native size is narrowed to int.
     */
    public int size() {
        return (int) fotobeautyengineJNI.BeautyPointVector_size(swigCPtr, this);
    }

    /**
     * Builds a new proxy over the element at index on each call; the index is not checked here.
     */
    public BeautyPoint get(int index) {
        return new BeautyPoint(fotobeautyengineJNI.BeautyPointVector_get(swigCPtr, this, index));
    }
}
