/*
 * Handles raw touches in one of two roles set by the constructor. For the library it only feeds
 * the library's gesture detector and returns false, so the list still gets the touch. For a tag, a
 * down selects it and records the raw position in the activity's shared down point. Moves past the
 * touch slop start a drag that shifts the tag's margins by each step, kept inside the photo rect.
 * Every event also reaches the tag gesture detector, and up or cancel ends the drag.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;
import com.brinedor.fotoproedit.activity.tagtag.TTagView;
import com.brinedor.fotoproedit.activity.tagtag.TagResourceOnlineLibraryView;

public class TagTouchListener implements View.OnTouchListener {
    private ProEditTagActivity activity;

    private TagResourceOnlineLibraryView libraryView;

    /** A tag: it is selected when touched and follows the finger, inside the photo. */
    public TagTouchListener(ProEditTagActivity activity) {
        this.activity = activity;
    }

    /** The library's list: its touches go to the library's gesture detector too. */
    public TagTouchListener(TagResourceOnlineLibraryView libraryView) {
        this.libraryView = libraryView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (libraryView != null) {
            libraryView.gestureDetector.onTouchEvent(event);
            return false;
        }
        PointF down = ProEditTagActivity.getDownPoint(activity);
        // Raw screen coordinates are used because the tag moves under the finger, and that would
        // skew coordinates local to the view.
        float dx = event.getRawX() - down.x;
        float dy = event.getRawY() - down.y;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ProEditTagActivity.setSelectedTagView(activity, (TTagView) v);
            ProEditTagActivity.setLastTagIndex(activity, ProEditTagActivity.getTagButtonIds(activity).indexOf(v.getTag()));
            // Resetting the down point makes the next move measure from here.
            down.set(event.getRawX(), event.getRawY());
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && (ProEditTagActivity.isDragging(activity) || Math.hypot(dx, dy) > ViewConfiguration.get(activity).getScaledTouchSlop())) {
            // Once the slop is passed, the drag flag keeps later moves dragging even when a step
            // is tiny, and it stops the gesture listener from flipping the tag or offering to
            // delete it. With a slop of 16 px, a move of 10 and 10 (about 14.1) starts no drag,
            // while 12 and 12 (about 17) does.
            ProEditTagActivity.setDragging(activity, true);
            RectF rect = ProEditTagActivity.getImageRect(activity);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
            params.leftMargin = TagLayoutListener.clamp(params.leftMargin + dx, rect.left, rect.right - v.getWidth());
            params.topMargin = TagLayoutListener.clamp(params.topMargin + dy, rect.top, rect.bottom - v.getHeight());
            v.setLayoutParams(params);
            down.set(event.getRawX(), event.getRawY());
        }
        ProEditTagActivity.getTagGestureDetector(activity).onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            ProEditTagActivity.setDragging(activity, false);
        }
        return true;
    }
}
