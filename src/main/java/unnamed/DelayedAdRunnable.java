package unnamed;

import com.garrodor.amazingphotoeditor.CalmedexActivity;

/**
 * The ad request made shortly after the home screen comes back, unless it has been left again.
 */
public class DelayedAdRunnable implements Runnable {
    final CalmedexActivity activity;

    public DelayedAdRunnable(CalmedexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isActivityPause) {
            AdManager.getInstance(activity).requestAds();
        }
    }
}
