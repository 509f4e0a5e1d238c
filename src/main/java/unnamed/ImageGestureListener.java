/*
 * Gesture callbacks for the tag editor's image: the touch point that the activity's touch listener
 * stores decides whether a tap landed on the photo.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;

public class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ProEditTagActivity activity;

    public ImageGestureListener(ProEditTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // GestureDetector delivers the later tap events only when onDown returns true.
        return true;
    }

    /** A tap on the photo marks the point and offers the tag panels; a tap beside it takes them away. */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        PointF point = ProEditTagActivity.getTouchPoint(activity);
        if (ProEditTagActivity.getImageRect(activity).contains(point.x, point.y)) {
            // Half of a 35 dp dot, so the given point is the dot's top-left corner and the dot
            // centres on the tap; if 35 dp is 70 px, half is 35.
            int half = DensityUtil2.dipToPx(activity, 35.0f) / 2;
            ProEditTagActivity.showDotAt(activity, new Point((int) point.x - half, (int) point.y - half));
            ProEditTagActivity.slideInPanels(activity);
        } else {
            ProEditTagActivity.hideDot(activity);
            ProEditTagActivity.slideOutPanels(activity);
        }
        return true;
    }
}
