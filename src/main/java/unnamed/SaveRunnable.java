package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.brinedor.beautyui.FotoBeautyActivity;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.IOException;

/**
 * Saves the edited picture as a JPEG in the save folder, off the main thread; the editor's
 * UiHandler then returns or shares it (nothing when it could not be written).
 */
public class SaveRunnable implements Runnable {
    final FotoBeautyActivity activity;

    public SaveRunnable(FotoBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap picture = activity.resultBitmap != null ? activity.resultBitmap : activity.sourceBitmap;
        File file = new File(StoragePath.getPath(), "beauty_" + System.currentTimeMillis() + ".jpg");
        Uri saved = null;
        try {
            BitmapProcessor.writeJpeg(picture, file, 95);
            saved = Uri.fromFile(file);
        } catch (IOException e) {
            Crashlytics.logException(e);
        }
        FotoBeautyActivity.getUiHandler(activity).obtainMessage(UiHandler.SAVED, saved).sendToTarget();
    }
}
