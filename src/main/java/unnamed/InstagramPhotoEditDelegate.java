package unnamed;

import android.graphics.Bitmap;

/**
 * The host of InstagramPhotoEditView: blurs the picture given for the blurred background (and
 * hands it back through setBlurImage), and hears the square picture saved or the edit left.
 */
public interface InstagramPhotoEditDelegate {
    void requestBlur(Bitmap bitmap);

    void onBack();

    void onSave(Bitmap bitmap);
}
