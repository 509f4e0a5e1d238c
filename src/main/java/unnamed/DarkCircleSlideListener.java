/*
 * Links the eye-bag slide switch to the automatic setting: open passes true and close passes false
 * to the toolbar listener's setSwitchState, so the switch position becomes the preset's eye-bag
 * state.
 */
package unnamed;

import com.brinedor.beautyui.BeautyAdjustDarkCircleToolBar;
import com.brinedor.beautyui.gpuimage.sample.utils.SlideSwitch;

/**
 * The eye-bag toolbar's automatic on/off switch.
 */
public class DarkCircleSlideListener implements SlideSwitch.SlideListener {
    final BeautyAdjustDarkCircleToolBar toolbar;

    public DarkCircleSlideListener(BeautyAdjustDarkCircleToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void open() {
        toolbar.mListener.setSwitchState(true);
    }

    @Override
    public void close() {
        toolbar.mListener.setSwitchState(false);
    }
}
