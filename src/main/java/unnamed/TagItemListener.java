package unnamed;

import com.brinedor.fotoproedit.activity.tagtag.TProEditTagStylesScrollView;

/**
 * Hears which tag a style bar chose.
 */
public interface TagItemListener {
    void onTagItemSelected(TProEditTagStylesScrollView styleView, int resId);
}
