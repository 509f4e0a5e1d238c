/*
 * Sends taps on the stretch bar's buttons to the bar's callback: back shows the main bar, reset
 * resets, and any other view saves the stretch result.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.view.ui.scroll.TProEditStretchSculptBar;
import com.garrodor.amazingphotoeditor.R;

/**
 * The back, reset and save buttons of the stretch bar.
 */
public class afu implements View.OnClickListener {
    final TProEditStretchSculptBar bar;

    public afu(TProEditStretchSculptBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        // With no callback set, every tap does nothing.
        if (bar.callback == null) {
            return;
        }
        if (v.getId() == R.id.back_up_view) {
            bar.callback.showMainBar();
        } else if (v.getId() == R.id.reset_view) {
            bar.callback.onResetClicked();
        } else {
            bar.callback.saveStretchResult();
        }
    }
}
