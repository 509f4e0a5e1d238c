package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;
import com.brinedor.fotoproedit.activity.ProEditLightActivity;

/**
 * Touches on the online list go to the screen's fling detector too; the list still scrolls.
 */
public class OnlineListTouchListener implements View.OnTouchListener {
    final GestureDetector gestureDetector;

    public OnlineListTouchListener(ProEditBorderActivity activity) {
        gestureDetector = ProEditBorderActivity.getGestureDetector(activity);
    }

    public OnlineListTouchListener(ProEditLightActivity activity) {
        gestureDetector = ProEditLightActivity.getGestureDetector(activity);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return false;
    }
}
