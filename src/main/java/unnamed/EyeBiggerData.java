/*
 * Holds only the native pointer: the four-argument constructor allocates a new native struct and
 * writes x, y, brush size and zoom level into it, while the package constructor wraps a pointer
 * such as one returned by EyeBigDataVector.get.
 */
package unnamed;

import com.brinedor.beautyengine.fotobeautyengineJNI;

/**
 * Proxy of the engine's BeautyFaceMannualEyeBiggerData: one eye tapped to enlarge, in image pixels.
 */
public class EyeBiggerData {
    final long swigCPtr;

    EyeBiggerData(long cPtr) {
        swigCPtr = cPtr;
    }

    public EyeBiggerData(int x, int y, float brushSize, float zoomLevel) {
        this(fotobeautyengineJNI.new_BeautyFaceMannualEyeBiggerData());
        fotobeautyengineJNI.BeautyFaceMannualEyeBiggerData_xcord_set(swigCPtr, this, x);
        fotobeautyengineJNI.BeautyFaceMannualEyeBiggerData_ycord_set(swigCPtr, this, y);
        fotobeautyengineJNI.BeautyFaceMannualEyeBiggerData_brushSize_set(swigCPtr, this, brushSize);
        fotobeautyengineJNI.BeautyFaceMannualEyeBiggerData_zoomLevel_set(swigCPtr, this, zoomLevel);
    }
}
