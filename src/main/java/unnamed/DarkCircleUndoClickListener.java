package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustDarkCircleToolBar;

/**
 * The eye-bag toolbar's undo button: the last edit made by hand is dropped.
 */
public class DarkCircleUndoClickListener implements View.OnClickListener {
    final BeautyAdjustDarkCircleToolBar toolbar;

    public DarkCircleUndoClickListener(BeautyAdjustDarkCircleToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        toolbar.mListener.undo();
    }
}
