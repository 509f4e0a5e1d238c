/*
 * Selects the largest of the toolbar's three brush sizes when the large-pen button is tapped.
 */
package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustSlimBodyToolBar;

/**
 * The slim-face toolbar's large pen.
 */
public class SlimBodyLargePenClickListener implements View.OnClickListener {
    final BeautyAdjustSlimBodyToolBar toolbar;

    public SlimBodyLargePenClickListener(BeautyAdjustSlimBodyToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        // Sizes are 1 for small, 2 for medium and 3 for large, as in the sibling pen listeners.
        toolbar.hightlightBrushPensize(3);
    }
}
