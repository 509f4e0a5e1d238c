package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;
import com.brinedor.fotoproedit.activity.ProEditLightActivity;
import com.calmedex.view.compose2.Compose2FreeBgView;

/**
 * Hands the touches of an online list (backgrounds, or the border or light screen's panel) to its
 * fling detector; the list scrolls as usual.
 */
public class OnlineListTouchListener implements View.OnTouchListener {
    Compose2FreeBgView bgView;
    GestureDetector gestureDetector;

    public OnlineListTouchListener(Compose2FreeBgView bgView) {
        this.bgView = bgView;
    }

    public OnlineListTouchListener(ProEditBorderActivity activity) {
        gestureDetector = ProEditBorderActivity.getGestureDetector(activity);
    }

    public OnlineListTouchListener(ProEditLightActivity activity) {
        gestureDetector = ProEditLightActivity.getGestureDetector(activity);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        (bgView != null ? bgView.gestureDetector : gestureDetector).onTouchEvent(event);
        return false;
    }
}
