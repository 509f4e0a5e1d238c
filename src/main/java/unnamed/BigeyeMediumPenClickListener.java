/*
 * Sets the big-eye toolbar's brush to the medium pen size when that pen is tapped.
 */
package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustBigeyeToolBar;

/**
 * The big-eye toolbar's medium pen.
 */
public class BigeyeMediumPenClickListener implements View.OnClickListener {
    final BeautyAdjustBigeyeToolBar toolbar;

    public BigeyeMediumPenClickListener(BeautyAdjustBigeyeToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        // Passes 2 to the toolbar's highlight method; the large and small pens pass 3 and 1.
        toolbar.hightlightBrushPensize(2);
    }
}
