package unnamed;

import android.graphics.Bitmap;

import com.calmedex.imagerender.ImageGLSurfaceView;

import java.util.ArrayList;

/**
 * Hands a callback the frame an ImageGLSurfaceView shows: the picture with its filter at its
 * opacity.
 */
public class FilterProcessor {
    private final ImageGLSurfaceView view;

    public FilterProcessor(ImageGLSurfaceView view) {
        this.view = view;
    }

    public void requestResultBitmap(ImageProcessCallbackImpl callback) {
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        bitmaps.add(view.getResultBitmap());
        callback.DidProcessed(bitmaps, ImageGLSurfaceView.PROCESS_DONE);
    }
}
