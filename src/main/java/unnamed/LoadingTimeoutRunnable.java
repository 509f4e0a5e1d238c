package unnamed;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/**
 * Takes the photo being edited, when the screen has none yet, and lays the screen out; the layout
 * tries again later while there is still no photo.
 */
public class LoadingTimeoutRunnable implements Runnable {
    final ProEditZongYiActivity activity;

    public LoadingTimeoutRunnable(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ProEditZongYiActivity.getSourceBitmap(activity) == null) {
            ProEditZongYiActivity.setSourceBitmap(activity, activity.getCurrentBitmap());
        }
        ProEditZongYiActivity.setLoadingFor(activity, false, "");
        ProEditZongYiActivity.configureViewFor(activity);
    }
}
