package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.brinedor.beautyui.BeautyCropEditView;

/**
 * The rotate and mirror buttons of the crop-and-rotate editor: the picture turns or flips.
 */
public class RotateBarListener {
    final BeautyCropEditView cropEditView;

    public RotateBarListener(BeautyCropEditView cropEditView) {
        this.cropEditView = cropEditView;
    }

    public void onRotate(float degrees) {
        show(cropEditView.rotateBitmap(cropEditView.bmp, degrees));
    }

    /** 0 mirrors left to right, 1 top to bottom. */
    public void onMirror(int reverseType) {
        show(cropEditView.reverseBitmap(cropEditView.bmp, reverseType));
    }

    private void show(Bitmap bitmap) {
        cropEditView.bmp = bitmap;
        cropEditView.mCropImage.setDrawable(new BitmapDrawable(cropEditView.getResources(), bitmap), 0, 0);
    }
}
