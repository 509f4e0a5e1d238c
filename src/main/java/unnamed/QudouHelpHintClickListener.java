/*
 * On click, reads the acne-removal help text from the toolbar's resources. It then asks the adjust
 * view's own listener, reached through the toolbar's listener, to show that text as a help tip.
 */
package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustQudouToolBar;
import com.garrodor.amazingphotoeditor.R;

/**
 * The acne toolbar's help button.
 */
public class QudouHelpHintClickListener implements View.OnClickListener {
    final BeautyAdjustQudouToolBar toolbar;

    public QudouHelpHintClickListener(BeautyAdjustQudouToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        toolbar.mListener.view.mListener.showHelpTip(toolbar.getResources().getString(R.string.help_touch_ache_remove));
    }
}
