package unnamed;

import com.calmedex.model.res.TResInfo;

/**
 * Hears of a tap on a material of an image grid.
 */
public interface ImageAdapterDelegate {
    void onItemClick(TResInfo info);
}
