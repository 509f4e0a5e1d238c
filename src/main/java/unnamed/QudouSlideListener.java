/*
 * Turns the acne toolbar's slide switch into calls on the toolbar's listener. Opening the switch
 * sets automatic acne removal on, and closing it sets it off, both through setSwitchState.
 */
package unnamed;

import com.brinedor.beautyui.BeautyAdjustQudouToolBar;
import com.brinedor.beautyui.gpuimage.sample.utils.SlideSwitch;

/**
 * The acne toolbar's automatic on/off switch.
 */
public class QudouSlideListener implements SlideSwitch.SlideListener {
    final BeautyAdjustQudouToolBar toolbar;

    public QudouSlideListener(BeautyAdjustQudouToolBar toolbar) {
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
