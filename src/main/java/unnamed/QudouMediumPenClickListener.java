/*
 * On click, highlights brush size 2 on the acne toolbar, between the small pen's 1 and the large
 * pen's 3.
 */
package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustQudouToolBar;

/**
 * The acne toolbar's medium pen.
 */
public class QudouMediumPenClickListener implements View.OnClickListener {
    final BeautyAdjustQudouToolBar toolbar;

    public QudouMediumPenClickListener(BeautyAdjustQudouToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        toolbar.hightlightBrushPensize(2);
    }
}
