package unnamed;

import com.garrodor.amazingphotoeditor.CalmedexActivity;

/**
 * Ends the two seconds in which a second Back press leaves the app.
 */
public class ExitResetRunnable implements Runnable {
    final CalmedexActivity activity;

    public ExitResetRunnable(CalmedexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CalmedexActivity.setExitPressed(activity, false);
    }
}
