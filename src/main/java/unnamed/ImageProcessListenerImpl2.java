/*
 * Callback for the ZongYi screen's photo decode: a loading indicator with the loading text is
 * shown while decoding. On completion the first bitmap is stored, loading is turned off and the
 * view is configured.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;
import com.garrodor.amazingphotoeditor.R;

import java.util.ArrayList;

/**
 * The photo given by URI is decoded: it becomes the screen's photo and the screen is laid out.
 */
public class ImageProcessListenerImpl2 implements ImageProcessCallbackImpl {
    final ProEditZongYiActivity activity;

    public ImageProcessListenerImpl2(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void StartProcessing(int requestCode) {
        ProEditZongYiActivity.setLoadingFor(activity, true, activity.getString(R.string.loading));
    }

    @Override
    public void DidProcessed(ArrayList<Bitmap> bitmaps, int requestCode) {
        // A null or empty result keeps the earlier source bitmap, but loading still ends and the
        // view is still configured.
        if (bitmaps != null && !bitmaps.isEmpty()) {
            ProEditZongYiActivity.setSourceBitmap(activity, bitmaps.get(0));
        }
        ProEditZongYiActivity.setLoadingFor(activity, false, "");
        ProEditZongYiActivity.configureViewFor(activity);
    }
}
