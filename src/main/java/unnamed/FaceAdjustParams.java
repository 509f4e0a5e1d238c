package unnamed;

import com.brinedor.beautyengine.fotobeautyengineJNI;

/**
 * Proxy of the engine's FotoFaceAdjustParams; its level is the automatic face slimming.
 */
public class FaceAdjustParams {
    final long swigCPtr;

    FaceAdjustParams(long cPtr) {
        swigCPtr = cPtr;
    }

    public float getLevel() {
        return fotobeautyengineJNI.FotoFaceAdjustParams_adjustDelta_get(swigCPtr, this);
    }

    public void setLevel(float level) {
        fotobeautyengineJNI.FotoFaceAdjustParams_adjustDelta_set(swigCPtr, this, level);
    }
}
