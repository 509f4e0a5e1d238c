/*
 * Moves a marker and its label by the finger's raw-coordinate deltas, adjusting their
 * RelativeLayout margins. The magnifier shows the marker's centre against the matching picture
 * point. The last raw position is kept between events. On ACTION_UP, the picture point is copied
 * into the point returned by position().
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.brinedor.beautyui.BeautyViewKeypointSet;

/**
 * Drags the left-eye marker (and its label) over the photo, with the magnifier showing the spot;
 * let go, the marker's place in the picture becomes the left eye.
 */
public class LeftEyeTouchListener implements View.OnTouchListener {
    final BeautyViewKeypointSet keypointSet;
    final View marker;
    final View label;
    private float lastX, lastY;

    public LeftEyeTouchListener(BeautyViewKeypointSet keypointSet) {
        this(keypointSet, keypointSet.mLeftEye, keypointSet.mTipTxtLe);
    }

    /**
     * Takes any marker and label, so a subclass can reuse the drag logic and override position().
     */
    LeftEyeTouchListener(BeautyViewKeypointSet keypointSet, View marker, View label) {
        this.keypointSet = keypointSet;
        this.marker = marker;
        this.label = label;
    }

    /** The point this marker sets. */
    PointF position() {
        return keypointSet.curLePos;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN only records the start; moving on it would use the last position of the
        // previous gesture.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            // For example, a last raw x of 100 and a new raw x of 112 shift the left margin by 12.
            move(marker, event.getRawX() - lastX, event.getRawY() - lastY);
            move(label, event.getRawX() - lastX, event.getRawY() - lastY);
            // Converted after both views move, so the point matches the marker's new place.
            PointF point = keypointSet.convertLayPosToImgPos(marker);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) marker.getLayoutParams();
            // Centre in layout = margin + half size; for example, leftMargin 40 and width 30 give
            // 55.
            keypointSet.showBitmapDetailView(params.leftMargin + marker.getWidth() / 2f, params.topMargin + marker.getHeight() / 2f, point.x, point.y);
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                // PointF.set copies the values, so curLePos does not share point.
                position().set(point);
                keypointSet.magnifyviewContainer.setVisibility(View.GONE);
            }
        }
        // Updated on every event, including ACTION_DOWN, so the next delta starts from here.
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Consuming ACTION_DOWN is what lets the later move and up events arrive.
        return true;
    }

    private static void move(View view, float dx, float dy) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The int cast truncates, so a delta of 2.7 moves the view by 2.
        params.leftMargin += (int) dx;
        params.topMargin += (int) dy;
        view.setLayoutParams(params);
    }
}
