package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.calmedex.application.CalmedexApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * The bitmap being edited, shared by the editor screens. Each accepted edit becomes the current
 * bitmap and is written to the processed image file.
 */
public class BitmapProcessor {
    private static final BitmapProcessor instance = new BitmapProcessor();

    private Bitmap currentBitmap;
    private File processedImageFile;

    public static BitmapProcessor getInstance() {
        return instance;
    }

    public synchronized Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    /** Drops the current bitmap and file, before a new photo is edited. */
    public synchronized void reset() {
        currentBitmap = null;
        processedImageFile = null;
    }

    /** The file of the last processed image; null before the first. */
    public synchronized File getProcessedImageFile() {
        return processedImageFile;
    }

    /** The processed image is at this path now, e.g. saved by the light pen. */
    public synchronized void setProcessedImagePath(String path) {
        processedImageFile = new File(path);
    }

    /** Makes the bitmap current and writes it to files/processed.jpg; false if not saved. */
    public Boolean processBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(CalmedexApplication.appContext.getFilesDir(), "processed.jpg");
        synchronized (this) {
            currentBitmap = bitmap;
            processedImageFile = null;
        }
        try {
            writeJpeg(bitmap, file);
        } catch (IOException e) {
            return false;
        }
        setProcessedImagePath(file.getPath());
        return true;
    }

    /** Takes each bitmap in turn; the last becomes current. */
    public Boolean processBitmaps(List<Bitmap> bitmaps) {
        boolean result = bitmaps != null && !bitmaps.isEmpty();
        for (int i = 0; result && i < bitmaps.size(); i++) {
            result = processBitmap(bitmaps.get(i));
        }
        return result;
    }

    /** processBitmap in the background, then the callback on the UI thread. */
    public void process(final Bitmap bitmap, final ResultCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return processBitmap(bitmap);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Saves an editor's result as the new current bitmap; the callback hears on the UI thread. */
    public void saveResultBitmap(ResultCallback callback, Bitmap bitmap, Activity activity) {
        process(bitmap, callback);
    }

    /**
     * Writes the current bitmap where the light pen reads its source,
     * files/penlighting/penLightSource.jpg. Null when there is no current bitmap.
     */
    public Bitmap loadSource(Context context) throws IOException {
        Bitmap bitmap = getCurrentBitmap();
        if (bitmap != null) {
            writeJpeg(bitmap, new File(context.getFilesDir(), "penlighting/penLightSource.jpg"));
        }
        return bitmap;
    }

    public static void writeJpeg(Bitmap bitmap, File file) throws IOException {
        writeJpeg(bitmap, file, 100);
    }

    public static void writeJpeg(Bitmap bitmap, File file, int quality) throws IOException {
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("cannot encode " + file);
            }
        } finally {
            out.close();
        }
    }
}
