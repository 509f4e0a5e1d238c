package unnamed;

import android.graphics.Bitmap;

import com.brinedor.wiw.activity.TWiwActivity;

import jp.co.cyberagent.android.gpuimage.grafika.GPUImageBeautyFilterFactory;

/**
 * Renders one filter thumbnail of the word-in-word strip off the UI thread (blurred first), then
 * on the UI thread puts it in its cell and starts the next cell.
 */
public class FilterRenderThread implements Runnable {
    final TWiwActivity activity;
    final Bitmap smallBitmap;
    final TextFilterItem item;
    final int index;
    final boolean blur;
    private Bitmap thumbnail;

    public FilterRenderThread(TWiwActivity activity, Bitmap smallBitmap, TextFilterItem item, int index) {
        this(activity, smallBitmap, item, index, true);
    }

    FilterRenderThread(TWiwActivity activity, Bitmap smallBitmap, TextFilterItem item, int index, boolean blur) {
        this.activity = activity;
        this.smallBitmap = smallBitmap;
        this.item = item;
        this.index = index;
        this.blur = blur;
    }

    @Override
    public void run() {
        if (thumbnail == null) {
            thumbnail = GPUImageBeautyFilterFactory.filterBitmap(smallBitmap, item.filterType, blur);
            activity.runOnUiThread(this);
        } else {
            activity.filterScrollView.setBmpByFilterItem(item, thumbnail);
            TWiwActivity.callProcessFilterItem(activity, smallBitmap, index + 1);
        }
    }
}
