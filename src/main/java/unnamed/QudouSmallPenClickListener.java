/*
 * On click, highlights brush size 1, the smallest of the three acne pens; the medium and large
 * pens use 2 and 3.
 */
package unnamed;

import android.view.View;
import com.brinedor.beautyui.BeautyAdjustQudouToolBar;

/**
 * The acne toolbar's small pen.
 */
public class QudouSmallPenClickListener implements View.OnClickListener {
    final BeautyAdjustQudouToolBar toolbar;

    public QudouSmallPenClickListener(BeautyAdjustQudouToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        toolbar.hightlightBrushPensize(1);
    }
}
