package unnamed;

import com.brinedor.fotoproedit.activity.tagtag.TTagManager;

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
            manager.HandleBasicOnlineJson(HttpRequest.fetchJson(url, 0, 0));
        } catch (Exception e) {
            // Suggestions stay as stored.
        }
    }
}
