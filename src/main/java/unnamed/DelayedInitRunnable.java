package unnamed;

import com.garrodor.amazingphotoeditor.CalmedexActivity;

/**
 * Registers WeChat and GCM once the home screen has been laid out.
 */
public class DelayedInitRunnable implements Runnable {
    final CalmedexActivity activity;

    public DelayedInitRunnable(CalmedexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CalmedexActivity.registerWeChat(activity);
        activity.registerGcm();
    }
}
