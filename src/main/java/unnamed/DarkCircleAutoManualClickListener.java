/*
 * Toggles the eye-bag tool between auto and manual: each tap asks AdjustListener to switch the
 * adjust view to the opposite of the toolbar's isAutoClicked state.
 */
package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustDarkCircleToolBar;
import com.brinedor.beautyui.BeautyAdjustView;

/**
 * The eye-bag toolbar's auto/manual button.
 */
public class DarkCircleAutoManualClickListener implements View.OnClickListener {
    final BeautyAdjustDarkCircleToolBar toolbar;

    public DarkCircleAutoManualClickListener(BeautyAdjustDarkCircleToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        AdjustListener.switchMode(toolbar.mListener.view, !toolbar.isAutoClicked, BeautyAdjustView.EYEBAG);
    }
}
