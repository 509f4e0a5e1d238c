package unnamed;

import com.calmedex.model.res.TResInfo;

/**
 * Hears of a tap on a material in a sectioned online grid.
 */
public interface GridItemClickListener {
    void onGridItemClicked(TResInfo info, String sectionTitle, int position);
}
