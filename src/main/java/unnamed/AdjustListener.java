package unnamed;

import android.view.View;

import com.brinedor.beautyui.BeautyAdjustView;
import com.brinedor.beautyui.FotoBeautyActivity;

/**
 * The beauty editor's side of the adjust view. The face tools' mode and pen sizes live here; the
 * edits made by hand are the activity's lists, refilled from the preset whenever it changes.
 */
public class AdjustListener implements BeautyAdjustListener {
    final FotoBeautyActivity activity;
    boolean autoMode = true;
    int qudouPenSize = 2;
    int slimFacePenSize = 2;
    int bigEyePenSize = 2;
    int slimNosePenSize = 2;

    public AdjustListener(FotoBeautyActivity activity) {
        this.activity = activity;
    }

    /** The beauty parameters of the preset being edited. */
    static FaceBeautifyMixParams currentParams(BeautyAdjustView view) {
        return view.getPresetModel(view.curPresetType).beautyAdjustParam;
    }

    /** Renders the preset being edited again. */
    static void refresh(BeautyAdjustView view) {
        view.mListener.onPresetDataChanged(view, view.curPresetType);
    }

    /** After a face tool's strength bar moved: the levels are the ones to restore, and rendered. */
    static void saveLevels(BeautyAdjustView view) {
        FaceBeautifyMixParams params = currentParams(view);
        view.saveSomeImportantData(params.getSlimFaceParams().getLevel(), params.getSlimNoseLevel(), params.getBigEyeLevel());
        view.isChangedData = true;
        refresh(view);
    }

    /** A face tool's auto/manual button: the mode changes, and the tool's data with it. */
    static void switchMode(BeautyAdjustView view, boolean autoMode, int feature) {
        view.mListener.setAutoMode(autoMode);
        view.handleDataOperateAutoManualSwitch(autoMode, feature);
        view.updateCurrentToolBarValue(view.mCurEditType);
        refresh(view);
    }

    @Override
    public void setManualEditEnabled(boolean enabled, int type) {
        FotoBeautyActivity.setCurrentState(activity, enabled ? type : 0);
        if (!enabled) {
            FotoBeautyActivity.getMagnifyContainer(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void onPresetDataChanged(BeautyAdjustView view, int presetType) {
        FotoBeautyActivity.setPresetIndex(activity, presetType);
        FotoBeautyActivity.invokeLoadPreset(activity);
        FotoBeautyActivity.invokeApplyEditModel(activity, view.getPresetModel(presetType));
        FotoBeautyActivity.setDataChanged(activity, true);
        FotoBeautyActivity.setNeedsRefresh(activity, true);
        FotoBeautyActivity.invokeSaveEditModel(activity, view.getPresetModel(presetType));
    }

    @Override
    public boolean isAutoMode() {
        return autoMode;
    }

    @Override
    public void setAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
    }

    @Override
    public void showHelpTip(String text) {
        activity.showHelpToast(text);
    }

    @Override
    public void showFeatureHint() {
        if (activity.helpHint != null) {
            activity.helpHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setQudouPenSize(int size) {
        qudouPenSize = size;
    }

    @Override
    public void setSlimFacePenSize(int size) {
        slimFacePenSize = size;
    }

    @Override
    public void setBigEyePenSize(int size) {
        bigEyePenSize = size;
    }

    @Override
    public void setSlimNosePenSize(int size) {
        slimNosePenSize = size;
    }

    @Override
    public BeautyEngine getFilterGroup() {
        return FotoBeautyActivity.getEngine(activity);
    }

    @Override
    public SlimBodyModel getQudouData() {
        return activity.slimBodyModel;
    }

    @Override
    public LipModel getEyeBagData() {
        return activity.lipModel;
    }

    @Override
    public EyeBigDataVector getBigEyeData() {
        return activity.eyeModelList;
    }

    @Override
    public ModelArray getSlimFaceData() {
        return activity.faceModelArray;
    }

    @Override
    public ModelArray getSlimNoseData() {
        return activity.noseModelArray;
    }
}
