package unnamed;

import android.graphics.Bitmap;

import com.brinedor.wiw.activity.TWiwActivity;

import jp.co.cyberagent.android.gpuimage.grafika.GPUImageBeautyFilterFactory;

/**
 * Renders the chosen filter on the whole photo off the UI thread (blurred first), then on the UI
 * thread shows it in place of the last preview and takes the filter's text style.
 */
public class SelectFilterThread implements Runnable {
    final TWiwActivity activity;
    final TextFilterItem item;
    final boolean blur;
    private Bitmap preview;

    public SelectFilterThread(TWiwActivity activity, TextFilterItem item) {
        this(activity, item, true);
    }

    SelectFilterThread(TWiwActivity activity, TextFilterItem item, boolean blur) {
        this.activity = activity;
        this.item = item;
        this.blur = blur;
    }

    @Override
    public void run() {
        if (preview == null) {
            preview = GPUImageBeautyFilterFactory.filterBitmap(activity.getSourceBitmap(), item.filterType, blur);
            activity.runOnUiThread(this);
        } else {
            Bitmap old = TWiwActivity.getPreviewBitmap(activity);
            activity.previewImage.setImageBitmap(preview);
            TWiwActivity.setPreviewBitmap(activity, preview);
            if (old != null) {
                old.recycle();
            }
            TWiwActivity.callUpdateTextStyle(activity, item);
        }
    }
}
