package unnamed;

import com.garrodor.amazingphotoeditor.CalmedexActivity;

/**
 * Listener of the full-screen ad: a tap on the ad opens its page in the in-app browser.
 */
public class FullScreenAdListener {
    final CalmedexActivity activity;

    public FullScreenAdListener(CalmedexActivity activity) {
        this.activity = activity;
    }

    public void onAdClicked(String url) {
        CalmedexActivity.openWebUrlFor(activity, url);
    }
}
