package unnamed;

import android.content.Context;

/**
 * Stand-in for the app's WeChat share helper, which wraps the WeChat SDK. It behaves as on a phone
 * without WeChat: sharing to WeChat is never available.
 */
public class WeChatAssistant {

    public WeChatAssistant(Context context) {
    }

    public boolean isAvailable() {
        return false;
    }
}
