/*
 * Single-bitmap version on android.os.AsyncTask. doInBackground runs processBitmap on the bitmap
 * field off the UI thread, and onPostExecute hands the Boolean result to the callback, if set, on
 * the UI thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

public class BitmapTask extends AsyncTask {

    Bitmap bitmap;

    ResultCallback callback;

    @Override
    protected Object doInBackground(Object... params) {
        return processInBackground();
    }

    @Override
    protected void onPostExecute(Object obj) {
        notifyCallback((Boolean)obj);
    }

    protected Boolean processInBackground(String... params) {
        return BitmapProcessor.getInstance().processBitmap(bitmap);
    }

    protected void notifyCallback(Boolean result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
