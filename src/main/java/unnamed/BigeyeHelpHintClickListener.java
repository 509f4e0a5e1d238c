/*
 * Shows the big-eye help tip when the toolbar's help button is tapped.
 */
package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustBigeyeToolBar;
import com.garrodor.amazingphotoeditor.R;

/**
 * The big-eye toolbar's help button.
 */
public class BigeyeHelpHintClickListener implements View.OnClickListener {
    final BeautyAdjustBigeyeToolBar toolbar;

    public BigeyeHelpHintClickListener(BeautyAdjustBigeyeToolBar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * The tip text comes from the toolbar's resources and goes out through mListener, cast to
     * BigEyeListener, and then its view's listener.
     */
    @Override
    public void onClick(View v) {
        ((BigEyeListener) toolbar.mListener).view.mListener.showHelpTip(toolbar.getResources().getString(R.string.help_tap_eye_enlarge));
    }
}
