/*
 * Builds one native manual-slim stroke. The constructor allocates the engine struct, then writes
 * the start point, end point, brush size and zoom level into it one field at a time.
 */
package unnamed;

import com.brinedor.beautyengine.fotobeautyengineJNI;

/**
 * Proxy of the engine's BeautyFaceMannualSlimData: one slimming stroke, in image pixels.
 */
public class SlimData {
    /**
     * Address of the native struct. The package-private constructor wraps an existing struct
     * without setting any fields.
     */
    final long swigCPtr;

    SlimData(long cPtr) {
        swigCPtr = cPtr;
    }

    public SlimData(int xStart, int yStart, int xEnd, int yEnd, float brushSize, float zoomLevel) {
        // Allocation must come first because every setter below writes through swigCPtr.
        this(fotobeautyengineJNI.new_BeautyFaceMannualSlimData());
        fotobeautyengineJNI.BeautyFaceMannualSlimData_xstart_set(swigCPtr, this, xStart);
        fotobeautyengineJNI.BeautyFaceMannualSlimData_ystart_set(swigCPtr, this, yStart);
        fotobeautyengineJNI.BeautyFaceMannualSlimData_xend_set(swigCPtr, this, xEnd);
        fotobeautyengineJNI.BeautyFaceMannualSlimData_yend_set(swigCPtr, this, yEnd);
        fotobeautyengineJNI.BeautyFaceMannualSlimData_brushSize_set(swigCPtr, this, brushSize);
        fotobeautyengineJNI.BeautyFaceMannualSlimData_zoomLevel_set(swigCPtr, this, zoomLevel);
    }
}
