/*
 * Fills the online materials list of either the border or the light screen; whichever constructor
 * ran sets one activity field, and run branches on it. The first run builds an
 * OnlineGridViewAdapter from the activity's online items, material adapter and thumbnail size,
 * stores it on the activity and attaches it to the list view. Later runs reuse the stored adapter,
 * and every run closes the wait dialog and notifies the adapter.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;
import com.brinedor.fotoproedit.activity.ProEditLightActivity;
import com.calmedex.ResourceOnlineLibrary.Manage.OnlineGridViewAdapter;

/**
 * Shows the online materials of the border or light screen in its panel's list, by category, on
 * the UI thread; then the wait dialog goes.
 */
public class RefreshRunnable implements Runnable {
    /**
     * Set only by the border constructor; while it is null, run takes the light branch.
     */
    ProEditBorderActivity borderActivity;
    ProEditLightActivity lightActivity;

    public RefreshRunnable(ProEditBorderActivity activity) {
        borderActivity = activity;
    }

    public RefreshRunnable(ProEditLightActivity activity) {
        lightActivity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        OnlineGridViewAdapter adapter;
        if (borderActivity != null) {
            adapter = ProEditBorderActivity.getOnlineAdapter(borderActivity);
            // Building the adapter only once means later refreshes only need notifyDataSetChanged
            // to show new data.
            if (adapter == null) {
                adapter = new OnlineGridViewAdapter(borderActivity, ProEditBorderActivity.getOnlineItems(borderActivity),
                        ProEditBorderActivity.getMaterialAdapter(borderActivity), ProEditBorderActivity.getThumbnailSize(borderActivity), borderActivity);
                ProEditBorderActivity.setOnlineAdapter(borderActivity, adapter);
                ProEditBorderActivity.getOnlineListView(borderActivity).setAdapter(adapter);
            }
            borderActivity.dismissProcessing();
        } else {
            adapter = ProEditLightActivity.getOnlineGridAdapter(lightActivity);
            if (adapter == null) {
                adapter = new OnlineGridViewAdapter(lightActivity, ProEditLightActivity.getOnlineResourceMap(lightActivity),
                        ProEditLightActivity.getAltThumbnailAdapterOf(lightActivity), ProEditLightActivity.getThumbnailSizeFor(lightActivity), lightActivity);
                ProEditLightActivity.setOnlineGridAdapter(lightActivity, adapter);
                ProEditLightActivity.getOnlineListView(lightActivity).setAdapter(adapter);
            }
            lightActivity.hideProcessDialog();
        }
        adapter.notifyDataSetChanged();
    }
}
