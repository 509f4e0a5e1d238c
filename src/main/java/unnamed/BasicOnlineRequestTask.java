package unnamed;

import com.brinedor.fotoproedit.activity.tagtag.TTagManager;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the online tag suggestions into the tag manager; a failed fetch leaves them as they are.
 */
public class BasicOnlineRequestTask implements Runnable {
    private final TTagManager manager;
    private final String url;

    public BasicOnlineRequestTask(TTagManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    manager.HandleBasicOnlineJson(new JSONObject(HttpRequest.readText(connection.getInputStream())));
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Suggestions stay as stored.
        }
    }
}
