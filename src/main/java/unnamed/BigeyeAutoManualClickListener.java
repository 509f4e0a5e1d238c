/*
 * Switches the big-eye tool between automatic and manual by negating the toolbar's isAutoClicked
 * and passing it to AdjustListener.switchMode.
 */
package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustBigeyeToolBar;
import com.brinedor.beautyui.BeautyAdjustView;

/**
 * The big-eye toolbar's auto/manual button.
 */
public class BigeyeAutoManualClickListener implements View.OnClickListener {
    final BeautyAdjustBigeyeToolBar toolbar;

    public BigeyeAutoManualClickListener(BeautyAdjustBigeyeToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        // The toolbar's mListener must be a BigEyeListener; its view is the adjust view that gets
        // updated.
        AdjustListener.switchMode(((BigEyeListener) toolbar.mListener).view, !toolbar.isAutoClicked, BeautyAdjustView.BIGEYE);
    }
}
