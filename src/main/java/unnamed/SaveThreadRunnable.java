package unnamed;

import android.graphics.Bitmap;

import com.brinedor.beautyui.FotoBeautyActivity;
import com.calmedex.imagerender.ImageGLSurfaceView;

import java.nio.ByteBuffer;

/**
 * Renders the preset being edited on the photo, off the main thread: the engine's beauty work,
 * then the preset's colour filter. The result becomes the editor's resultBitmap. The editor starts
 * one render at a time, so a change asked for meanwhile (needsRefresh) is rendered before this
 * one ends.
 */
public class SaveThreadRunnable implements Runnable {
    final FotoBeautyActivity activity;

    public SaveThreadRunnable(FotoBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FotoBeautyActivity.setProcessing(activity, true);
        do {
            FotoBeautyActivity.setNeedsRefresh(activity, false);
            render();
        } while (FotoBeautyActivity.needsRefresh(activity));
        FotoBeautyActivity.invokeRefreshOnUiThread(activity);
    }

    private void render() {
        BeautyEngine engine = FotoBeautyActivity.getEngine(activity);
        ByteBuffer pixels = FotoBeautyActivity.getPixelBuffer(activity);
        if (engine != null && pixels != null) {
            BeautyModel model = activity.adjustView.getPresetModel(FotoBeautyActivity.getPresetIndex(activity));
            engine.getMixProcessedImage(model.beautyAdjustParam);
            Bitmap result = Bitmap.createBitmap(engine.width, engine.height, Bitmap.Config.ARGB_8888);
            BeautyEngine.setRgbaPixels(result, pixels);
            activity.resultBitmap = ImageGLSurfaceView.applyFilter(result, model.name, model.strength);
        }
    }
}
