package unnamed;

import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;

/**
 * A border of a border list was picked.
 */
public interface TBorderScrollCallback {
    void borderSelected(TBorderRes border);
}
