package unnamed;

import android.view.View;

/**
 * A tap on a feature of the home pages, named by its key ("collage", "pip", "next_page", ...).
 */
public interface ItemClickListener2 {

    void onItemClicked(View view, String key);
}
