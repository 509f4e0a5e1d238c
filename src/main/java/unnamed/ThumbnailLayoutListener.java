/*
 * Sizes the online material grid once it has a width: the column count and item size come from the
 * grid's width and the fragment's thumbnail size and spacing, and the listener removes itself as
 * soon as a count is found.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.GridView;

import com.calmedex.ResourceOnlineLibrary.activity.NewMaterialListFragement;

/**
 * Once the grid has its width: as many thumbnail columns as fit, each as wide as a column.
 */
public class ThumbnailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final NewMaterialListFragement fragment;
    private final GridView gridView;

    public ThumbnailLayoutListener(NewMaterialListFragement fragment, GridView gridView) {
        this.fragment = fragment;
        this.gridView = gridView;
    }

    @Override
    public void onGlobalLayout() {
        int spacing = NewMaterialListFragement.getThumbnailSpacing(fragment);
        // For example, width 1080, size 200 and spacing 16 give 1080 / 216 = 5 columns; a grid not
        // yet measured has width 0 and gives 0 columns.
        int columns = gridView.getWidth() / (NewMaterialListFragement.getThumbnailSize(fragment) + spacing);
        if (columns > 0) {
            gridView.setNumColumns(columns);
            // The items share the width: 1080 / 5 - 16 = 200.
            fragment.adapter.setItemSize(gridView.getWidth() / columns - spacing);
            // Removal waits for a positive count, so a pass with zero width leaves the listener in
            // place for the next layout.
            gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
