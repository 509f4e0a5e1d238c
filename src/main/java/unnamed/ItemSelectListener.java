package unnamed;

import com.calmedex.model.res.TResInfo;

/**
 * Hears of a cell tapped in a page of materials; each implementer takes the calls it needs.
 */
public interface ItemSelectListener extends CollageSelectListener {

    default void resItemSelected(TResInfo info) {
    }

    default void itemSelected(String tag, Object param) {
    }
}
