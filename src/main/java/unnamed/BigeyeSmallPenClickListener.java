/*
 * Sets the big-eye toolbar's brush to the small pen size when that pen is tapped.
 */
package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustBigeyeToolBar;

/**
 * The big-eye toolbar's small pen.
 */
public class BigeyeSmallPenClickListener implements View.OnClickListener {
    final BeautyAdjustBigeyeToolBar toolbar;

    public BigeyeSmallPenClickListener(BeautyAdjustBigeyeToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        // Passes 1 to the toolbar's highlight method; the medium and large pens pass 2 and 3.
        toolbar.hightlightBrushPensize(1);
    }
}
