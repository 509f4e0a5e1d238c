package unnamed;

import com.brinedor.beautyengine.fotobeautyengineJNI;

/**
 * Proxy of the engine's MSlimDataVector: the strokes drawn by hand to slim the face or the nose.
 */
public class ModelArray {
    final long swigCPtr;

    ModelArray(long cPtr) {
        swigCPtr = cPtr;
    }

    public ModelArray() {
        this(fotobeautyengineJNI.new_MSlimDataVector__SWIG_0());
    }

    public void clear() {
        fotobeautyengineJNI.MSlimDataVector_clear(swigCPtr, this);
    }

    public void add(SlimData data) {
        fotobeautyengineJNI.MSlimDataVector_add(swigCPtr, this, data.swigCPtr, data);
    }

    public int size() {
        return (int) fotobeautyengineJNI.MSlimDataVector_size(swigCPtr, this);
    }

    public SlimData get(int index) {
        return new SlimData(fotobeautyengineJNI.MSlimDataVector_get(swigCPtr, this, index));
    }
}
