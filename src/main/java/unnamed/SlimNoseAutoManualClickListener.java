/*
 * Turns a tap on the slim-nose auto/manual button into a mode switch for the adjust view.
 */
package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustSlimNoseToolBar;
import com.brinedor.beautyui.BeautyAdjustView;

/**
 * The slim-nose toolbar's auto/manual button.
 */
public class SlimNoseAutoManualClickListener implements View.OnClickListener {
    final BeautyAdjustSlimNoseToolBar toolbar;

    public SlimNoseAutoManualClickListener(BeautyAdjustSlimNoseToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        // The requested mode is the opposite of the toolbar's isAutoClicked flag, so each tap asks
        // for the other mode. SLIMNOSE names the tool being switched.
        AdjustListener.switchMode(toolbar.mListener.view, !toolbar.isAutoClicked, BeautyAdjustView.SLIMNOSE);
    }
}
