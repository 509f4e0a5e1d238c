package unnamed;

import android.view.ViewTreeObserver;

import com.brinedor.beautyui.FotoBeautyActivity;
import com.brinedor.beautyui.TouchImageView;

/**
 * Once the beauty editor's picture area has its size, the photo is fitted into it.
 */
public class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FotoBeautyActivity fotoBeautyActivity;

    public LayoutChangeListener(FotoBeautyActivity fotoBeautyActivity) {
        this.fotoBeautyActivity = fotoBeautyActivity;
    }

    @Override
    public void onGlobalLayout() {
        TouchImageView imageView = FotoBeautyActivity.getImageZoomView(fotoBeautyActivity);
        if (imageView.getWidth() > 0 && fotoBeautyActivity.sourceBitmap != null) {
            imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            FotoBeautyActivity.invokeSetMinZoom(fotoBeautyActivity, imageView.getWidth(), imageView.getHeight());
        }
    }
}
