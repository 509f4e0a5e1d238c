package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Start and end of a background image job (decoding photos, rendering a filter). Both calls come
 * on the UI thread; the list holds the results in the order of the inputs.
 */
public interface ImageProcessCallbackImpl {

	void StartProcessing(int requestCode);

	void DidProcessed(ArrayList<Bitmap> bitmaps, int requestCode);
}
