package unnamed;

import com.calmedex.model.res.TPhotoFreeFrameLayoutInfo;

/**
 * Hears of a frame picked in the free-collage frame pages.
 */
public interface CollageSelectListener {

    default void onItemSelected(TPhotoFreeFrameLayoutInfo info) {
    }
}
