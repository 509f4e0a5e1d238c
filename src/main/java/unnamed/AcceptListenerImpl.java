package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/**
 * Accept draws the captions into the photo at its own size and saves the result as the photo being
 * edited (RESULT_OK once saved); with no caption, or on back, the screen closes unchanged.
 */
public class AcceptListenerImpl implements AcceptListener, ResultCallback {
    final ProEditZongYiActivity activity;

    public AcceptListenerImpl(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void acceptClicked() {
        if (activity.composeView != null && activity.composeView.hasZiMu()) {
            Bitmap source = ProEditZongYiActivity.getSourceBitmap(activity);
            Bitmap result = ProEditZongYiActivity.createBitmapFor(activity, source.getWidth(), source.getHeight());
            BitmapProcessor.getInstance().saveResultBitmap(this, result, activity);
        } else {
            ProEditZongYiActivity.finishWithResultFor(activity);
        }
    }

    @Override
    public void backClicked() {
        ProEditZongYiActivity.finishWithResultFor(activity);
    }

    @Override
    public void onResult(Boolean saved) {
        activity.setResult(Boolean.TRUE.equals(saved) ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        activity.finish();
    }
}
