package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;

public class ImageTouchListener implements View.OnTouchListener {
    final ProEditTagActivity activity;

    public ImageTouchListener(ProEditTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touch point is kept relative to the image area, which holds the photo and the tags.
        ProEditTagActivity.getTouchPoint(activity).set(event.getX() + v.getLeft(), event.getY() + v.getTop());
        return ProEditTagActivity.getImageGestureDetector(activity).onTouchEvent(event);
    }
}
