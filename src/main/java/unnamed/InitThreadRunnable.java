/*
 * Runs on a worker thread. It copies the source bitmap's pixels into an RGBA buffer and builds an
 * engine of the same width and height. The face detecting flag is raised around buffer setup and
 * engine init. The buffer and engine go to the activity only if the thread was not interrupted and
 * the screen is not destroyed, and then exactly one message is sent.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.beautyui.FotoBeautyActivity;

import java.nio.ByteBuffer;

/**
 * Prepares the beauty engine on the photo's pixels, off the main thread, and tells the editor's
 * UiHandler how it went.
 */
public class InitThreadRunnable implements Runnable {
    final FotoBeautyActivity activity;

    public InitThreadRunnable(FotoBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap source = activity.sourceBitmap;
        ByteBuffer pixels = BeautyEngine.rgbaPixels(source);
        BeautyEngine engine = new BeautyEngine(source.getWidth(), source.getHeight());
        FotoBeautyActivity.setFaceDetecting(activity, true);
        // The && short-circuits, so if setSwapBuffer fails the engine is never initialised; ready
        // is then false and NO_FACE is sent.
        boolean ready = engine.setSwapBuffer(pixels) && FotoBeautyActivity.invokeInitEngine(activity, engine);
        FotoBeautyActivity.setFaceDetecting(activity, false);
        // Returning here keeps a destroyed or interrupted screen from receiving the engine, the
        // buffer or any message.
        if (Thread.currentThread().isInterrupted() || FotoBeautyActivity.isDestroyed(activity)) {
            return;
        }
        FotoBeautyActivity.setPixelBuffer(activity, pixels);
        FotoBeautyActivity.setEngine(activity, engine);
        FotoBeautyActivity.getUiHandler(activity).sendEmptyMessage(ready ? UiHandler.ENGINE_READY : UiHandler.NO_FACE);
    }
}
