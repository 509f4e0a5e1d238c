package unnamed;

import com.garrodor.amazingphotoeditor.CalmedexActivity;

/**
 * The ad request made two seconds after launch.
 */
public class AdRequestRunnable implements Runnable {
    final CalmedexActivity activity;

    public AdRequestRunnable(CalmedexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdManager.getInstance(activity).requestAds();
    }
}
