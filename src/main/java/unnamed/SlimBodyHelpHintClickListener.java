/*
 * Shows the slim-face help text when the toolbar's help button is tapped.
 */
package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustSlimBodyToolBar;
import com.garrodor.amazingphotoeditor.R;

/**
 * The slim-face toolbar's help button.
 */
public class SlimBodyHelpHintClickListener implements View.OnClickListener {
    final BeautyAdjustSlimBodyToolBar toolbar;

    public SlimBodyHelpHintClickListener(BeautyAdjustSlimBodyToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        // The tip passes through two listeners: from the toolbar to its SlimBodyListener's adjust
        // view, then to that view's own listener, which displays it.
        toolbar.mListener.view.mListener.showHelpTip(toolbar.getResources().getString(R.string.help_move_face_slim));
    }
}
