/*
 * Wraps AsyncTask for a single GET: get builds the query string and starts the task,
 * doInBackground fetches and parses on a worker thread, and onPostExecute hands the result to the
 * callback. Failures are stored in the error field instead of being thrown, and a null result is
 * what sends onPostExecute to onFailure. The timeouts are read when the background step runs, so
 * set them before calling get.
 */
package unnamed;

import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * One asynchronous GET of a JSON document over HttpURLConnection. The callback gets the parsed
 * object, or the failure, on the UI thread; a cancelled request calls nothing.
 */
public class HttpRequest extends AsyncTask<String, Void, JSONObject> {

    /** Receives the outcome of a request. */
    public interface Callback {
        void onSuccess(JSONObject response);

        void onFailure(Exception error);
    }

    private int connectTimeout = 15000;
    private int readTimeout = 15000;
    private Callback callback;
    private Exception error;

    public void setConnectTimeout(int milliseconds) {
        connectTimeout = milliseconds;
    }

    public void setReadTimeout(int milliseconds) {
        readTimeout = milliseconds;
    }

    /** Starts the request; params, when given, are added to the query. */
    public void get(String url, Map<String, String> params, Callback callback) {
        this.callback = callback;
        if (params != null) {
            StringBuilder query = new StringBuilder(url);
            try {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // The separator is chosen per parameter: '?' while the URL has none yet, '&'
                    // after; e.g. base "a/b" with x=1 and y=2 gives "a/b?x=1&y=2", in the map's
                    // iteration order.
                    query.append(query.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(param.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
            } catch (IOException e) {
                // UTF-8 is always supported, so this checked exception is rewrapped as unchecked
                // instead of being declared.
                throw new IllegalArgumentException(e);
            }
            url = query.toString();
        }
        // THREAD_POOL_EXECUTOR lets several requests run at once instead of queuing on AsyncTask's
        // serial default executor.
        executeOnExecutor(THREAD_POOL_EXECUTOR, url);
    }

    @Override
    protected JSONObject doInBackground(String... urls) {
        try {
            return fetchJson(urls[0], connectTimeout, readTimeout);
        } catch (Exception e) {
            // The exception is kept for onPostExecute; returning null is the failure signal.
            error = e;
            return null;
        }
    }

    /** The JSON document at url, fetched on the calling thread; a timeout of 0 waits for ever. */
    static JSONObject fetchJson(String url, int connectTimeout, int readTimeout) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            return new JSONObject(readText(connection.getInputStream()));
        } finally {
            // disconnect runs on success and on failure, after readText has already closed the
            // stream.
            connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(JSONObject response) {
        // With no callback set, the result is dropped silently.
        if (callback == null) {
            return;
        }
        if (response != null) {
            callback.onSuccess(response);
        } else {
            callback.onFailure(error);
        }
    }

    static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int count; (count = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
