/*
 * Maps a tap's y coordinate to one of the view's two lines and reports it. The other gesture
 * callbacks do nothing beyond accepting the down event.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brinedor.wiw.view.TWiwTextCenterView;

/**
 * A tap on the word-in-word strip selects a line: the small line's band in its middle, else the
 * big line. Taps beside the strip select nothing.
 */
public class TextCenterGestureListener implements GestureDetector.OnGestureListener {
    final TWiwTextCenterView view;

    public TextCenterGestureListener(TWiwTextCenterView view) {
        this.view = view;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The big line's band is centred in the view and shifted by the current offset: a view
        // height of 600, a big height of 200 and an offset of 20 put its top at 220.
        float top = (view.viewHeight - view.bigTextHeight) / 2f + view.curViewCenterOffsetY;
        float y = e.getY() - top;
        if (y < 0 || y > view.bigTextHeight) {
            return false;
        }
        // The small band is centred inside the big one: a big height of 200 and a small height of
        // 80 give 60 to 140 within it. A tap at y 100 then picks the small line, and a tap at y 30
        // picks the big line.
        float smallTop = (view.bigTextHeight - view.smallTextHeight) / 2f;
        boolean isBigText = y < smallTop || y > smallTop + view.smallTextHeight;
        view.setTextViewSelected(isBigText);
        if (view.lisener != null) {
            view.lisener.onTextSelected(view, isBigText);
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
