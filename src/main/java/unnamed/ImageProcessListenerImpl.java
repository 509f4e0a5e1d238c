package unnamed;

import android.graphics.Bitmap;

import com.brinedor.wiw.activity.TWiwActivity;

import java.util.ArrayList;

/**
 * The photo of the word-in-word screen, read from its uri: it is shown and its filter thumbnails
 * are made; a photo that cannot be read closes the screen.
 */
public class ImageProcessListenerImpl implements ImageProcessCallbackImpl {
    final TWiwActivity activity;

    public ImageProcessListenerImpl(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void StartProcessing(int requestCode) {
    }

    @Override
    public void DidProcessed(ArrayList<Bitmap> bitmaps, int requestCode) {
        if (bitmaps == null || bitmaps.isEmpty() || bitmaps.get(0) == null) {
            TWiwActivity.exitActivity(activity);
            return;
        }
        activity.sourceBitmap = bitmaps.get(0);
        TWiwActivity.callConfigView(activity);
        // onResume has run without a photo, so the thumbnails are made here.
        activity.needsFilterPreview = false;
        Bitmap smallBitmap = BitmapUtils.createThumbnail(activity.sourceBitmap, 120, 120);
        for (TextFilterItem item : activity.filterItems) {
            activity.filterScrollView.setBmpByFilterItem(item, smallBitmap);
        }
        TWiwActivity.callProcessFilterItem(activity, smallBitmap, 0);
    }
}
