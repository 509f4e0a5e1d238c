/*
 * Selects the middle brush size when the medium-pen button of the slim-nose toolbar is tapped.
 */
package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustSlimNoseToolBar;

/**
 * The slim-nose toolbar's medium pen.
 */
public class SlimNoseMediumPenClickListener implements View.OnClickListener {
    final BeautyAdjustSlimNoseToolBar toolbar;

    public SlimNoseMediumPenClickListener(BeautyAdjustSlimNoseToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        // Size 2 lies between the small pen's 1 and the large pen's 3.
        toolbar.hightlightBrushPensize(2);
    }
}
