/*
 * Shows the slim-nose help text when the toolbar's help button is tapped.
 */
package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustSlimNoseToolBar;
import com.garrodor.amazingphotoeditor.R;

/**
 * The slim-nose toolbar's help button.
 */
public class SlimNoseHelpHintClickListener implements View.OnClickListener {
    final BeautyAdjustSlimNoseToolBar toolbar;

    public SlimNoseHelpHintClickListener(BeautyAdjustSlimNoseToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        // The tip passes through two listeners: from the toolbar to its SlimNoseListener's adjust
        // view, then to that view's own listener, which displays it.
        toolbar.mListener.view.mListener.showHelpTip(toolbar.getResources().getString(R.string.help_move_nose_slim));
    }
}
