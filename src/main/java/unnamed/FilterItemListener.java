package unnamed;

import com.brinedor.wiw.view.TWiwTextFilterItemView;

/**
 * Hears of a tap on a word-in-word filter thumbnail.
 */
public interface FilterItemListener {
    void onTextFilterItemClicked(TWiwTextFilterItemView view, TextFilterItem item);
}
