/*
 * Selects the smallest brush size when the small-pen button of the slim-nose toolbar is tapped.
 */
package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustSlimNoseToolBar;

/**
 * The slim-nose toolbar's small pen.
 */
public class SlimNoseSmallPenClickListener implements View.OnClickListener {
    final BeautyAdjustSlimNoseToolBar toolbar;

    public SlimNoseSmallPenClickListener(BeautyAdjustSlimNoseToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        // Size 1 is the smallest of the three sizes; 2 and 3 belong to the medium and large pens.
        toolbar.hightlightBrushPensize(1);
    }
}
