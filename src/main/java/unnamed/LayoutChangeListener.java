package unnamed;

import android.view.ViewTreeObserver;

import com.brinedor.beautyui.FotoBeautyActivity;
import com.brinedor.beautyui.TouchImageView;
import com.brinedor.fotoproedit.activity.ProEditSceneActivity;

/**
 * Once an editor's picture area has its size: the beauty editor fits the photo into it; the scene
 * screen makes the current picture its original, shown on top, and gives it to the filter view
 * below.
 */
public class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    FotoBeautyActivity fotoBeautyActivity;
    ProEditSceneActivity sceneActivity;

    public LayoutChangeListener(FotoBeautyActivity fotoBeautyActivity) {
        this.fotoBeautyActivity = fotoBeautyActivity;
    }

    public LayoutChangeListener(ProEditSceneActivity sceneActivity) {
        this.sceneActivity = sceneActivity;
    }

    @Override
    public void onGlobalLayout() {
        if (sceneActivity != null) {
            sceneActivity.imageAreaLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            sceneActivity.originalBitmap = BitmapProcessor.getInstance().getCurrentBitmap();
            sceneActivity.imageView.setImageBitmap(sceneActivity.originalBitmap);
            sceneActivity.glRenderView.setImageBitmap(sceneActivity.originalBitmap);
            sceneActivity.filterProcessor = new FilterProcessor(sceneActivity.glRenderView);
            return;
        }
        TouchImageView imageView = FotoBeautyActivity.getImageZoomView(fotoBeautyActivity);
        if (imageView.getWidth() > 0 && fotoBeautyActivity.sourceBitmap != null) {
            imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            FotoBeautyActivity.invokeSetMinZoom(fotoBeautyActivity, imageView.getWidth(), imageView.getHeight());
        }
    }
}
