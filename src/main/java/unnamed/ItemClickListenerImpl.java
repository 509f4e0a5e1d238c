package unnamed;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;
import com.brinedor.fotoproedit.activity.zimu.TZiMuResInfo;

/**
 * A caption chosen in the library: the library closes and the caption is added to the photo.
 */
public class ItemClickListenerImpl implements ItemClickListener {
    final ProEditZongYiActivity activity;

    public ItemClickListenerImpl(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(TZiMuResInfo info, boolean select) {
        ProEditZongYiActivity.hideLibraryFor(activity, true);
        if (info != null && activity.composeView != null) {
            activity.composeView.addZiMuWithInfo(info, select);
        }
    }
}
