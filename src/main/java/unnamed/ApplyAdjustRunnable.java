/*
 * Finishes an adjust screen. A missing or unchanged result bitmap closes the activity at once, and
 * any other bitmap is logged and handed to the shared BitmapProcessor to be saved.
 */
package unnamed;

import android.graphics.Bitmap;

import com.garrodor.amazingphotoeditor.R;
import com.brinedor.fotoproedit.activity.ProEditAdjustActivity;

public class ApplyAdjustRunnable implements Runnable {
    final ProEditAdjustActivity activity;
    private final Bitmap bitmap;

    public ApplyAdjustRunnable(ProEditAdjustActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // This is a reference comparison, so only the very same Bitmap object as the source counts
        // as unchanged; a separate copy goes on to be saved.
        if ((bitmap == null || bitmap == ProEditAdjustActivity.getSourceBitmap(activity))) {
            activity.endProcessing();
            activity.finish();
            activity.overridePendingTransition(0, R.anim.slide_out_bottom);
        } else if (bitmap != null) {
            AnalyticsTracker.trackEvent("adjust");
            activity.beginProcessing();
            BitmapProcessor.getInstance().saveResultBitmap(new AdjustCompleteListener(this), bitmap, activity);
        }
    }
}
