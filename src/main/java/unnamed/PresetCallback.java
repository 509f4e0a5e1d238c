package unnamed;

import com.brinedor.beautyui.BeautyAdjustView;
import com.brinedor.beautyui.TBeautyPresetScrollView;

/**
 * Events of the preset strip and its strength bar, handled by the adjust view: a picked preset
 * becomes the one edited and is rendered.
 */
public class PresetCallback {
    final BeautyAdjustView view;

    public PresetCallback(BeautyAdjustView view) {
        this.view = view;
    }

    protected PresetCallback() {
        this(null);
    }

    public void onPresetSelected(int type, TBeautyPresetScrollView scrollView, String label) {
        view.setPresetType(type);
        view.initPresetModelValue(view.getPresetModel(type).presetId);
        view.isChangedData = true;
        view.mListener.onPresetDataChanged(view, type);
    }

    /** Every preset's thumbnail is rendered. */
    public void onPresetsFinished() {
    }

    /** The preset strength bar was let go at value (0 to 1). */
    public void onPresetValue(float value) {
        view.presetValueChanged(value);
        view.isChangedData = true;
        AdjustListener.refresh(view);
    }
}
