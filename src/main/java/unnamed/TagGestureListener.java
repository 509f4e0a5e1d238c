/*
 * Turns gestures into tag-editor actions for one of two owners: whichever constructor ran leaves
 * the other field null, so each callback checks its own field first. Taps and long presses act on
 * the activity's selected tag, and only while no drag is under way. Flings act only for the
 * library.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;
import com.brinedor.fotoproedit.activity.tagtag.TagResourceOnlineLibraryView;

public class TagGestureListener extends GestureDetector.SimpleOnGestureListener {
    private ProEditTagActivity activity;

    private TagResourceOnlineLibraryView libraryView;

    /** A tag: a tap flips it, a long press asks to delete it. */
    public TagGestureListener(ProEditTagActivity activity) {
        this.activity = activity;
    }

    /** The library: a downward fling closes it. */
    public TagGestureListener(TagResourceOnlineLibraryView libraryView) {
        this.libraryView = libraryView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (activity != null && !ProEditTagActivity.isDragging(activity) && ProEditTagActivity.getSelectedTagView(activity) != null) {
            ProEditTagActivity.getSelectedTagView(activity).flipInHorizonal();
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (activity != null && !ProEditTagActivity.isDragging(activity)) {
            activity.showDeleteConfirmDialog();
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only a downward fling that is faster vertically than sideways closes the library:
        // velocityY 1200 with velocityX -300 closes it, while velocityY 200 with velocityX 500
        // does not. e1 can be null when the detector did not see the down event, and that case is
        // ignored.
        if (libraryView != null && e1 != null && velocityY > Math.abs(velocityX) && e2.getY() > e1.getY()) {
            ProEditTagActivity.hideOnlineLibrary(libraryView.mActivity);
            return true;
        }
        return false;
    }
}
