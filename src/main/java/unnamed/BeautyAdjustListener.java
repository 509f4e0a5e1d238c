package unnamed;

import com.brinedor.beautyui.BeautyAdjustView;

/**
 * What the beauty adjust view asks of the editor: render a changed preset, the mode of the face
 * tools (automatic or by hand) and their pen sizes, the edits made by hand, and hints.
 */
public interface BeautyAdjustListener {

    /** Turns hand edits on the photo on for the edit type, or off. */
    void setManualEditEnabled(boolean enabled, int type);

    void onPresetDataChanged(BeautyAdjustView view, int presetType);

    boolean isAutoMode();

    void setAutoMode(boolean autoMode);

    void showHelpTip(String text);

    void showFeatureHint();

    void setQudouPenSize(int size);

    void setSlimFacePenSize(int size);

    void setBigEyePenSize(int size);

    void setSlimNosePenSize(int size);

    /** The engine, which answers which features fit the photo. */
    BeautyEngine getFilterGroup();

    SlimBodyModel getQudouData();

    LipModel getEyeBagData();

    EyeBigDataVector getBigEyeData();

    ModelArray getSlimFaceData();

    ModelArray getSlimNoseData();
}
