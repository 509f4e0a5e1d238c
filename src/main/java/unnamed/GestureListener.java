package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.calmedex.view.compose2.Compose2FreeBgView;

/**
 * A downward fling on the online background list closes the library.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final Compose2FreeBgView bgView;

    public GestureListener(Compose2FreeBgView bgView) {
        this.bgView = bgView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (velocityY > 0 && velocityY > Math.abs(velocityX)) {
            bgView.dismissOnlineLibView();
            return true;
        }
        return false;
    }
}
