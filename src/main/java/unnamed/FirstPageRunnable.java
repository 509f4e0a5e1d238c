package unnamed;

import com.garrodor.amazingphotoeditor.CalmedexActivity;

/**
 * The home screen opens on its second page and then slides to the first one.
 */
public class FirstPageRunnable implements Runnable {
    final CalmedexActivity activity;

    public FirstPageRunnable(CalmedexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pager.setCurrentItem(0);
    }
}
