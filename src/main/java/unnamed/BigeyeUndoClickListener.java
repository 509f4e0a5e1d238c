package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustBigeyeToolBar;

/**
 * The big-eye toolbar's undo button: the last edit made by hand is dropped.
 */
public class BigeyeUndoClickListener implements View.OnClickListener {
    final BeautyAdjustBigeyeToolBar toolbar;

    public BigeyeUndoClickListener(BeautyAdjustBigeyeToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        ((BigEyeListener) toolbar.mListener).undo();
    }
}
