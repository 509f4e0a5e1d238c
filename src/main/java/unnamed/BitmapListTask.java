/*
 * Background job that runs BitmapProcessor.processBitmaps over a list and passes the Boolean
 * result to an optional callback. setBitmaps must be called before the task runs, because the work
 * reads the field and ignores the task parameters.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.comlib.util.AsyncTask;

import java.util.List;

public class BitmapListTask extends AsyncTask {

    List<Bitmap> bitmaps;

    ResultCallback callback;


    @Override
    protected Object doInBackground(Object... params) {
        return processInBackground();
    }

    @Override
    protected void onPostExecute(Object obj) {
        notifyCallback((Boolean)obj);
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    protected Boolean processInBackground(String... params) {
        return BitmapProcessor.getInstance().processBitmaps(bitmaps);
    }

    protected void notifyCallback(Boolean result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
