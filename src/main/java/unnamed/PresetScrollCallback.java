/*
 * Forwards preset selection and the finished-thumbnails event from the strip to whatever callback
 * the container holds at call time. Each is skipped while that callback is null, so a callback set
 * later still receives the events that follow.
 */
package unnamed;

import com.brinedor.beautyui.TBeautyPresetContainer;
import com.brinedor.beautyui.TBeautyPresetScrollView;

/**
 * Hands the preset strip's events on to the callback of the container holding it.
 */
public class PresetScrollCallback extends PresetCallback {
    final TBeautyPresetContainer container;

    public PresetScrollCallback(TBeautyPresetContainer container) {
        this.container = container;
    }

    @Override
    public void onPresetSelected(int type, TBeautyPresetScrollView scrollView, String label) {
        if (container.callback != null) {
            container.callback.onPresetSelected(type, scrollView, label);
        }
    }

    @Override
    public void onPresetsFinished() {
        if (container.callback != null) {
            container.callback.onPresetsFinished();
        }
    }
}
