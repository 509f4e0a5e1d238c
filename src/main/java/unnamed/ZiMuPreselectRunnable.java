/*
 * Runs later with a caption captured at construction, and gives it to the compose view's
 * addZiMuWithInfo with the flag set to true.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;
import com.brinedor.fotoproedit.activity.zimu.TZiMuResInfo;

/**
 * Adds and selects the caption the screen was opened with.
 */
public class ZiMuPreselectRunnable implements Runnable {
    final ProEditZongYiActivity activity;
    /**
     * The caption the screen was opened with, kept until the run.
     */
    final TZiMuResInfo info;

    public ZiMuPreselectRunnable(ProEditZongYiActivity activity, TZiMuResInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        activity.composeView.addZiMuWithInfo(info, true);
    }
}
