/*
 * Fetches a URL off the main thread with the given HttpClient and hands the text, decoded as
 * UTF-8, to a callback that is set before execute.
 */
package unnamed;

import android.os.AsyncTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * One GET of a listing; the callback gets its body, or null when it fails, on the UI thread.
 */
public class TagListRequestTask extends AsyncTask<Void, Void, String> {
    private final HttpClient client;
    private final String url;
    private TagListRequestCallback callback;

    public TagListRequestTask(HttpClient client, String url) {
        this.client = client;
        this.url = url;
    }

    public void setCallback(TagListRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            HttpResponse response = client.execute(new HttpGet(url));
            // The body is read before the status is checked, so the entity is consumed either way;
            // a non-200 status such as 404 still yields null.
            String body = EntityUtils.toString(response.getEntity(), "UTF-8");
            return response.getStatusLine().getStatusCode() == HttpStatus.SC_OK ? body : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String body) {
        // With no callback set, the result is dropped.
        if (callback != null) {
            callback.onResult(body);
        }
    }
}
