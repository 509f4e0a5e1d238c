package unnamed;

import com.brinedor.beautyengine.fotobeautyengineJNI;

/**
 * Proxy of the engine's SuggestBeautyParams.
 */
public class SkinModel {
    final long swigCPtr = fotobeautyengineJNI.new_SuggestBeautyParams();
}
