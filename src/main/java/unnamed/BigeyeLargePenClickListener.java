/*
 * Sets the big-eye toolbar's brush to the large pen size when that pen is tapped.
 */
package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustBigeyeToolBar;

/**
 * The big-eye toolbar's large pen.
 */
public class BigeyeLargePenClickListener implements View.OnClickListener {
    final BeautyAdjustBigeyeToolBar toolbar;

    public BigeyeLargePenClickListener(BeautyAdjustBigeyeToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        // Passes 3 to the toolbar's highlight method; the medium and small pens pass 2 and 1.
        toolbar.hightlightBrushPensize(3);
    }
}
