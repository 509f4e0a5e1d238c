package unnamed;

import android.view.ViewTreeObserver;

import com.brinedor.fotoproedit.activity.ProEditSceneActivity;

/**
 * Once the image area of the scene screen is laid out: the current picture becomes the original,
 * shown on top, and the filter view below gets it too.
 */
public class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProEditSceneActivity sceneActivity;

    public LayoutChangeListener(ProEditSceneActivity sceneActivity) {
        this.sceneActivity = sceneActivity;
    }

    @Override
    public void onGlobalLayout() {
        sceneActivity.imageAreaLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        sceneActivity.originalBitmap = BitmapProcessor.getInstance().getCurrentBitmap();
        sceneActivity.imageView.setImageBitmap(sceneActivity.originalBitmap);
        sceneActivity.glRenderView.setImageBitmap(sceneActivity.originalBitmap);
        sceneActivity.filterProcessor = new FilterProcessor(sceneActivity.glRenderView);
    }
}
