/*
 * On click, highlights brush size 3 on the acne toolbar, the largest of the values 1, 2 and 3 that
 * the three pen listeners pass.
 */
package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustQudouToolBar;

/**
 * The acne toolbar's large pen.
 */
public class QudouLargePenClickListener implements View.OnClickListener {
    final BeautyAdjustQudouToolBar toolbar;

    public QudouLargePenClickListener(BeautyAdjustQudouToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        toolbar.hightlightBrushPensize(3);
    }
}
