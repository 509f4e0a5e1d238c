package unnamed;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;
import com.brinedor.fotoproedit.activity.ProEditLightActivity;

/**
 * Once the online panel has slid in: its materials are loaded, from the cache or the server.
 */
public class ShowOnlinePanelTask implements Runnable {
    ProEditBorderActivity borderActivity;
    ProEditLightActivity lightActivity;

    public ShowOnlinePanelTask(ProEditBorderActivity activity) {
        borderActivity = activity;
    }

    public ShowOnlinePanelTask(ProEditLightActivity activity) {
        lightActivity = activity;
    }

    @Override
    public void run() {
        if (borderActivity != null) {
            ProEditBorderActivity.requestOnlineBorders(borderActivity);
        } else {
            ProEditLightActivity.requestOnlineLightsFor(lightActivity);
        }
    }
}
