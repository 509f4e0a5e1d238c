package unnamed;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/**
 * Runs when the add button's shake has ended. The screen gives it nothing to do: the button stays
 * where the shake left it and the library opens only on a tap.
 */
public class ShakeAddRunnable implements Runnable {
    final ProEditZongYiActivity activity;

    public ShakeAddRunnable(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
