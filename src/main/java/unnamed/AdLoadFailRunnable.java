package unnamed;

import com.garrodor.amazingphotoeditor.CalmedexActivity;

/**
 * A home wall that failed to load is no longer counted as received.
 */
public class AdLoadFailRunnable implements Runnable {
    final CalmedexActivity activity;

    public AdLoadFailRunnable(CalmedexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.homeWallReceived = false;
    }
}
