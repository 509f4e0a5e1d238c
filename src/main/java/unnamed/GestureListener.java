package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;
import com.brinedor.fotoproedit.activity.ProEditLightActivity;

/**
 * Flings on the online list of the border or light screen: a downward fling closes the panel, as a
 * tap above it does.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final LayoutPreClickListener closer;

    public GestureListener(ProEditBorderActivity activity) {
        closer = new LayoutPreClickListener(activity);
    }

    public GestureListener(ProEditLightActivity activity) {
        closer = new LayoutPreClickListener(activity);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (velocityY > Math.abs(velocityX)) {
            closer.onClick(null);
            return true;
        }
        return false;
    }
}
