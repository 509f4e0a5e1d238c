package unnamed;

import android.graphics.Bitmap;

/**
 * End of the crop-and-rotate editor: the picture accepted, or nothing.
 */
public interface CropResultCallback {

    void onCropped(Bitmap bitmap);

    void onCancelled();
}
