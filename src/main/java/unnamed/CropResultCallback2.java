package unnamed;

import android.graphics.Bitmap;

import com.brinedor.beautyui.FotoBeautyActivity;

/**
 * End of the crop-and-rotate editor: an accepted picture replaces the photo being edited.
 */
public class CropResultCallback2 implements CropResultCallback {
    final FotoBeautyActivity activity;

    public CropResultCallback2(FotoBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCropped(Bitmap bitmap) {
        activity.setSourceBitmap(bitmap);
        FotoBeautyActivity.invokeHideCropEdit(activity);
    }

    @Override
    public void onCancelled() {
        FotoBeautyActivity.invokeHideCropEdit(activity);
    }
}
