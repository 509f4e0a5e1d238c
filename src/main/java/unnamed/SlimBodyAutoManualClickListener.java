/*
 * Turns a tap on the slim-face auto/manual button into a mode switch for the adjust view.
 */
package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustSlimBodyToolBar;
import com.brinedor.beautyui.BeautyAdjustView;

/**
 * The slim-face toolbar's auto/manual button.
 */
public class SlimBodyAutoManualClickListener implements View.OnClickListener {
    final BeautyAdjustSlimBodyToolBar toolbar;

    public SlimBodyAutoManualClickListener(BeautyAdjustSlimBodyToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        // The requested mode is the opposite of the toolbar's isAutoClicked flag, so each tap asks
        // for the other mode. SLIMFACE names the tool being switched.
        AdjustListener.switchMode(toolbar.mListener.view, !toolbar.isAutoClicked, BeautyAdjustView.SLIMFACE);
    }
}
