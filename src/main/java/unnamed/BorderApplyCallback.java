package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;

/**
 * A border was drawn: the bordered copy becomes the border screen's result and is shown, and the
 * strip takes taps again.
 */
public class BorderApplyCallback {
    final ProEditBorderActivity activity;

    public BorderApplyCallback(ProEditBorderActivity activity) {
        this.activity = activity;
    }

    /** The bordered copy, or null when the border could not be drawn. */
    public void onBorderApplied(Bitmap bitmap) {
        if (bitmap != null) {
            activity.resultBitmap = bitmap;
            activity.displayImage.setImageBitmap(bitmap);
        }
        activity.borderApplied = false;
        activity.dismissProcessing();
    }
}
