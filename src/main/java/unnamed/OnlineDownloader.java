package unnamed;

import opens.components.http.EOnlineDownType;

/**
 * Fetches one JSON document from the material server; the callback hears on the UI thread.
 */
public class OnlineDownloader {
    private EOnlineDownType downType;

    public void setDownType(EOnlineDownType downType) {
        this.downType = downType;
    }

    public void download(String url, HttpRequest.Callback callback) {
        new HttpRequest().get(url, null, callback);
    }
}
