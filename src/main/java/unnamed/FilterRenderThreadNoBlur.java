/*
 * Runs the same thumbnail chain as FilterRenderThread, but renders the filter unblurred. Here the
 * item comes before the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * FilterRenderThread without the blur.
 */
public class FilterRenderThreadNoBlur extends FilterRenderThread {

    public FilterRenderThreadNoBlur(TWiwActivity activity, TextFilterItem item, Bitmap smallBitmap, int index) {
        super(activity, smallBitmap, item, index, false);
    }
}
