package unnamed;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;
import com.brinedor.fotoproedit.activity.zimu.TZiMuMainLibraryView;

/**
 * The caption library's top bar: back closes the library; its share item is hidden.
 */
public class ActionBarItemListener implements AcceptListener {
    final TZiMuMainLibraryView view;

    public ActionBarItemListener(TZiMuMainLibraryView view) {
        this.view = view;
    }

    @Override
    public void acceptClicked() {
    }

    @Override
    public void backClicked() {
        ProEditZongYiActivity.hideLibraryFor((ProEditZongYiActivity) view.getContext(), true);
    }
}
