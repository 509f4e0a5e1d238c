/*
 * Selects the largest of the slim-nose toolbar's three brush sizes when the large-pen button is
 * tapped.
 */
package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustSlimNoseToolBar;

/**
 * The slim-nose toolbar's large pen.
 */
public class SlimNoseLargePenClickListener implements View.OnClickListener {
    final BeautyAdjustSlimNoseToolBar toolbar;

    public SlimNoseLargePenClickListener(BeautyAdjustSlimNoseToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        // Sizes are 1 for small, 2 for medium and 3 for large, as in the sibling pen listeners.
        toolbar.hightlightBrushPensize(3);
    }
}
