package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.wiw.view.TWiwTextGroupCellView;

/**
 * A row of the preset text list turns grey while pressed; the touch goes on to its click.
 */
public class TextGroupCellTouchListener implements View.OnTouchListener {
    final TWiwTextGroupCellView cell;

    public TextGroupCellTouchListener(TWiwTextGroupCellView cell) {
        this.cell = cell;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            cell.setBackgroundColor(0xffdddddd);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            cell.setBackgroundColor(0xffffffff);
        }
        return false;
    }
}
