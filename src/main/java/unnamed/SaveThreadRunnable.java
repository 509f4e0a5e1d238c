package unnamed;

import android.graphics.Bitmap;

import com.brinedor.beautyui.FotoBeautyActivity;
import com.calmedex.imagerender.ImageGLSurfaceView;

import java.nio.ByteBuffer;

/**
 * Renders the preset being edited on the photo, off the main thread: the engine's beauty work,
 * then the preset's colour filter. The result becomes the editor's resultBitmap.
 */
public class SaveThreadRunnable implements Runnable {
    final FotoBeautyActivity activity;

    public SaveThreadRunnable(FotoBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FotoBeautyActivity.setProcessing(activity, true);
        BeautyEngine engine = FotoBeautyActivity.getEngine(activity);
        ByteBuffer pixels = FotoBeautyActivity.getPixelBuffer(activity);
        if (engine != null && pixels != null) {
            BeautyModel model = activity.adjustView.getPresetModel(FotoBeautyActivity.getPresetIndex(activity));
            engine.getMixProcessedImage(model.beautyAdjustParam);
            Bitmap result = Bitmap.createBitmap(engine.width, engine.height, Bitmap.Config.ARGB_8888);
            pixels.rewind();
            result.copyPixelsFromBuffer(pixels);
            activity.resultBitmap = ImageGLSurfaceView.applyFilter(result, model.name, model.strength);
        }
        FotoBeautyActivity.invokeRefreshOnUiThread(activity);
    }
}
