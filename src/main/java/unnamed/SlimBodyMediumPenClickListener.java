/*
 * Selects the middle brush size when the medium-pen button of the slim-face toolbar is tapped.
 */
package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustSlimBodyToolBar;

/**
 * The slim-face toolbar's medium pen.
 */
public class SlimBodyMediumPenClickListener implements View.OnClickListener {
    final BeautyAdjustSlimBodyToolBar toolbar;

    public SlimBodyMediumPenClickListener(BeautyAdjustSlimBodyToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        // Size 2 lies between the small pen's 1 and the large pen's 3.
        toolbar.hightlightBrushPensize(2);
    }
}
