/*
 * Wraps a native vector of point vectors by its address. Each method hands that address and this
 * object to the matching JNI call.
 */
package unnamed;

import com.brinedor.beautyengine.fotobeautyengineJNI;

/**
 * Proxy of the engine's VectorOfBeautyPointVector: the eye-bag areas painted by hand, one contour
 * each.
 */
public class LipModel {
    final long swigCPtr;

    LipModel(long cPtr) {
        swigCPtr = cPtr;
    }

    public LipModel() {
        this(fotobeautyengineJNI.new_VectorOfBeautyPointVector__SWIG_0());
    }

    public void clear() {
        fotobeautyengineJNI.VectorOfBeautyPointVector_clear(swigCPtr, this);
    }

    /**
     * The contour's native address is passed along with the proxy.
     */
    public void add(KeypointList contour) {
        fotobeautyengineJNI.VectorOfBeautyPointVector_add(swigCPtr, this, contour.swigCPtr, contour);
    }

    /**
     * The native size is narrowed to int.
     */
    public int size() {
        return (int) fotobeautyengineJNI.VectorOfBeautyPointVector_size(swigCPtr, this);
    }

    /**
     * Builds a new KeypointList object on each call; the index is not checked here.
     */
    public KeypointList get(int index) {
        return new KeypointList(fotobeautyengineJNI.VectorOfBeautyPointVector_get(swigCPtr, this, index));
    }
}
