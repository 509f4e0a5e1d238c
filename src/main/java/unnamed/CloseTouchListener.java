package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bar's button pressed while it is touched; the click goes on as usual.
 */
public class CloseTouchListener implements View.OnTouchListener {

    /** bar: the bar that holds the button. */
    public CloseTouchListener(View bar) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.5f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setAlpha(1f);
        }
        return false;
    }
}
