/*
 * Java handle on a native vector of UserTappedPoint objects owned by the beauty engine. Each
 * method forwards to a JNI call with the stored pointer.
 */
package unnamed;

import com.brinedor.beautyengine.fotobeautyengineJNI;

/**
 * Proxy of the engine's CustomVector: the spots tapped by hand to remove acne.
 */
public class SlimBodyModel {
    /**
     * Native address of the vector. Every call passes it together with this object.
     */
    final long swigCPtr;

    SlimBodyModel(long cPtr) {
        swigCPtr = cPtr;
    }

    public SlimBodyModel() {
        // The no-argument constructor asks the engine to allocate a new, empty native vector.
        this(fotobeautyengineJNI.new_CustomVector__SWIG_0());
    }

    public void clear() {
        fotobeautyengineJNI.CustomVector_clear(swigCPtr, this);
    }

    public void add(UserTappedPoint point) {
        fotobeautyengineJNI.CustomVector_add(swigCPtr, this, point.swigCPtr, point);
    }

    public int size() {
        // The native size is cast to int.
        return (int) fotobeautyengineJNI.CustomVector_size(swigCPtr, this);
    }

    public UserTappedPoint get(int index) {
        // Each call builds a new UserTappedPoint proxy around the returned native pointer.
        return new UserTappedPoint(fotobeautyengineJNI.CustomVector_get(swigCPtr, this, index));
    }
}
