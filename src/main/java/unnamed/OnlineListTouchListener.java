package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calmedex.view.compose2.Compose2FreeBgView;

/**
 * Hands the touches of the online background list to its fling detector; the list scrolls as
 * usual.
 */
public class OnlineListTouchListener implements View.OnTouchListener {
    final Compose2FreeBgView bgView;

    public OnlineListTouchListener(Compose2FreeBgView bgView) {
        this.bgView = bgView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        bgView.gestureDetector.onTouchEvent(event);
        return false;
    }
}
