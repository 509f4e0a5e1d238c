/*
 * Shows the eye-bag help text by passing the help_draw_area_remove_eyebag string, read from the
 * toolbar's resources, to showHelpTip on the listener of the toolbar listener's view.
 */
package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustDarkCircleToolBar;
import com.garrodor.amazingphotoeditor.R;

/**
 * The eye-bag toolbar's help button.
 */
public class DarkCircleHelpHintClickListener implements View.OnClickListener {
    final BeautyAdjustDarkCircleToolBar toolbar;

    public DarkCircleHelpHintClickListener(BeautyAdjustDarkCircleToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        toolbar.mListener.view.mListener.showHelpTip(toolbar.getResources().getString(R.string.help_draw_area_remove_eyebag));
    }
}
