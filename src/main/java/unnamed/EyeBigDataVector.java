/*
 * Every method forwards to a fotobeautyengineJNI call given the native pointer and this proxy, so
 * the list itself lives on the native side.
 */
package unnamed;

import com.brinedor.beautyengine.fotobeautyengineJNI;

/**
 * Proxy of the engine's MEyeBigDataVector: the eyes tapped to enlarge by hand.
 */
public class EyeBigDataVector {
    final long swigCPtr;

    /**
     * Wraps an existing native vector, as FaceBeautifyMixParams.getBigEyeData does; the public
     * constructor allocates a new one.
     */
    EyeBigDataVector(long cPtr) {
        swigCPtr = cPtr;
    }

    public EyeBigDataVector() {
        this(fotobeautyengineJNI.new_MEyeBigDataVector__SWIG_0());
    }

    public void clear() {
        fotobeautyengineJNI.MEyeBigDataVector_clear(swigCPtr, this);
    }

    public void add(EyeBiggerData data) {
        fotobeautyengineJNI.MEyeBigDataVector_add(swigCPtr, this, data.swigCPtr, data);
    }

    public int size() {
        return (int) fotobeautyengineJNI.MEyeBigDataVector_size(swigCPtr, this);
    }

    public EyeBiggerData get(int index) {
        // Each call returns a new proxy over the element pointer the engine hands back.
        return new EyeBiggerData(fotobeautyengineJNI.MEyeBigDataVector_get(swigCPtr, this, index));
    }
}
