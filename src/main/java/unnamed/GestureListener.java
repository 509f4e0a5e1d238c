package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;
import com.brinedor.fotoproedit.activity.ProEditLightActivity;
import com.calmedex.view.compose2.Compose2FreeBgView;

/**
 * A downward fling on an online list closes it: the online backgrounds' library, or the online
 * panel of the border or light screen, as a tap above it does.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    Compose2FreeBgView bgView;
    LayoutPreClickListener closer;

    public GestureListener(Compose2FreeBgView bgView) {
        this.bgView = bgView;
    }

    public GestureListener(ProEditBorderActivity activity) {
        closer = new LayoutPreClickListener(activity);
    }

    public GestureListener(ProEditLightActivity activity) {
        closer = new LayoutPreClickListener(activity);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (velocityY > 0 && velocityY > Math.abs(velocityX)) {
            if (bgView != null) {
                bgView.dismissOnlineLibView();
            } else {
                closer.onClick(null);
            }
            return true;
        }
        return false;
    }
}
