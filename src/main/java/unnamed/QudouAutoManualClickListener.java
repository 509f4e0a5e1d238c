/*
 * On click, switches the adjust view behind the acne toolbar to the opposite of the toolbar's
 * current auto state. The toolbar's isAutoClicked is read at each click rather than kept here.
 */
package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustQudouToolBar;
import com.brinedor.beautyui.BeautyAdjustView;

/**
 * The acne toolbar's auto/manual button.
 */
public class QudouAutoManualClickListener implements View.OnClickListener {
    final BeautyAdjustQudouToolBar toolbar;

    public QudouAutoManualClickListener(BeautyAdjustQudouToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        AdjustListener.switchMode(toolbar.mListener.view, !toolbar.isAutoClicked, BeautyAdjustView.QUDOU);
    }
}
