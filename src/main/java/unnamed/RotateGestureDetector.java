package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows the line through the first two pointers and reports each turn of it to the listener, in
 * degrees, counter-clockwise on screen positive.
 */
public class RotateGestureDetector {
    private final RotateGestureListener listener;
    private float lastAngle;

    public RotateGestureDetector(Context context, RotateGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return false;
        }
        float angle = (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(1) - event.getX(0)));
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float delta = angle - lastAngle;
            if (delta > 180f) {
                delta -= 360f;
            } else if (delta < -180f) {
                delta += 360f;
            }
            listener.onRotate(delta);
        }
        lastAngle = angle;
        return true;
    }
}
