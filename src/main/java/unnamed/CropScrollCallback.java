package unnamed;

import android.graphics.drawable.BitmapDrawable;

import com.brinedor.beautyui.BeautyCropEditView;

/**
 * A crop ratio picked in the crop-and-rotate editor: the crop frame takes it (0:0 is free).
 */
public class CropScrollCallback {
    final BeautyCropEditView cropEditView;

    public CropScrollCallback(BeautyCropEditView cropEditView) {
        this.cropEditView = cropEditView;
    }

    public void onRatioSelected(int ratioX, int ratioY) {
        cropEditView.mCropImage.setDrawable(new BitmapDrawable(cropEditView.getResources(), cropEditView.bmp), ratioX, ratioY);
    }
}
