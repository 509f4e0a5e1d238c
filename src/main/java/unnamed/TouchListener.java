package unnamed;

import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;

/**
 * Hears of the background pages and the colour swatches: a style or a colour picked, and the
 * start and end of a touch on the swatches.
 */
public interface TouchListener {

    default void onItemSelected(TPhotoFreeComposeStyleInfo info) {
    }

    default void onColorSelector(int color) {
    }

    default void TouchBegin() {
    }

    default void TouchEnd() {
    }
}
