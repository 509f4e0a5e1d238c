/*
 * Runs on view-tree layout in one of two roles chosen by the constructor: sizing the library's
 * thumbnails, or placing a freshly added tag. For a tag it unregisters itself and fills in the
 * tag's content. It then sets margins so the tag's pinch point lands on the activity's touch
 * point, kept inside the photo's rect, and finally shows and selects the tag and hides the dot.
 * TagTouchListener reuses clamp while dragging.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;
import com.brinedor.fotoproedit.activity.tagtag.TTagInfo;
import com.brinedor.fotoproedit.activity.tagtag.TTagView;
import com.brinedor.fotoproedit.activity.tagtag.TagResourceOnlineLibraryView;

public class TagLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private ProEditTagActivity activity;
    private TTagView tagView;
    private TTagInfo tagInfo;
    private String text;

    private TagResourceOnlineLibraryView libraryView;

    /** Builds a new tag once it is laid out and puts its point on the marked point. */
    public TagLayoutListener(ProEditTagActivity activity, TTagView tagView, TTagInfo tagInfo, String text) {
        this.activity = activity;
        this.tagView = tagView;
        this.tagInfo = tagInfo;
        this.text = text;
    }

    /** Sizes the library's thumbnails to the list's width on its first layout. */
    public TagLayoutListener(TagResourceOnlineLibraryView libraryView) {
        this.libraryView = libraryView;
    }

    /**
     * Pins value into [min, max] and truncates it to an int. If max is below min, as for a view
     * wider than the rect, min wins. Example: clamp(250.7, 10, 200) gives 200.
     */
    static int clamp(float value, float min, float max) {
        return (int) Math.max(min, Math.min(value, max));
    }

    @Override
    public void onGlobalLayout() {
        if (libraryView != null) {
            int width = libraryView.listView.getWidth();
            // Only the first layout with a real width counts. A zero width, before the list is
            // measured, is skipped, and the listener stays registered for the next pass.
            if (libraryView.viewIsFirstShow && width > 0) {
                int size = libraryView.getDimensionPixelSize();
                // Fits as many whole thumbnails as the nominal size allows, at least one, and
                // shares the width among them: width 1080 with size 250 gives 4 columns of 270.
                libraryView.mImageThumbSize = width / Math.max(1, width / size);
                libraryView.viewIsFirstShow = false;
            }
            return;
        }
        // Once only: building the tag changes the layout again.
        tagView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        tagView.parseTagViewData(tagInfo, text);
        PointF touch = ProEditTagActivity.getTouchPoint(activity);
        Point pinch = tagView.getViewPinchPOs();
        RectF rect = ProEditTagActivity.getImageRect(activity);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tagView.getLayoutParams();
        // Offsets by the pinch point so that point, not the tag's corner, sits under the touch.
        params.leftMargin = clamp(touch.x - pinch.x, rect.left, rect.right - params.width);
        params.topMargin = clamp(touch.y - pinch.y, rect.top, rect.bottom - params.height);
        tagView.setLayoutParams(params);
        tagView.setVisibility(View.VISIBLE);
        ProEditTagActivity.setSelectedTagView(activity, tagView);
        ProEditTagActivity.hideDot(activity);
    }
}
