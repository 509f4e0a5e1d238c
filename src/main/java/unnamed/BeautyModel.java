package unnamed;

import com.brinedor.beautyui.PhotoBeautyPresetModelAdjustType;

/**
 * One beauty preset, or the state being edited: its colour filter (name and strength, as the
 * preset strip renders it) and the engine's beauty parameters.
 */
public class BeautyModel {
    public String name;
    public float strength;
    public int presetId;
    public PhotoBeautyPresetModelAdjustType adjustType;
    public String effectId;
    public float effectLevel;

    public final FaceBeautifyMixParams beautyAdjustParam = new FaceBeautifyMixParams();
    public final PhotoBeautyMultiParam photoBeautyMultiParam = new PhotoBeautyMultiParam();
}
