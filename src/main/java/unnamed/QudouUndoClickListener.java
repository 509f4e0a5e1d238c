package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustQudouToolBar;

/**
 * The acne toolbar's undo button: the last edit made by hand is dropped.
 */
public class QudouUndoClickListener implements View.OnClickListener {
    final BeautyAdjustQudouToolBar toolbar;

    public QudouUndoClickListener(BeautyAdjustQudouToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        toolbar.mListener.undo();
    }
}
