package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;
import com.brinedor.fotoproedit.activity.ProEditLightActivity;

/**
 * The dimmed area above the online list of the border or light screen: a tap slides the panel out.
 */
public class LayoutPreClickListener implements View.OnClickListener {
    ProEditBorderActivity borderActivity;
    ProEditLightActivity lightActivity;

    public LayoutPreClickListener(ProEditBorderActivity activity) {
        borderActivity = activity;
    }

    public LayoutPreClickListener(ProEditLightActivity activity) {
        lightActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (borderActivity != null) {
            borderActivity.onlineVisible = false;
            borderActivity.setOnlinePanelVisible(false);
        } else {
            lightActivity.onlinePanelShown = false;
            lightActivity.setOnlinePanelVisible(false);
        }
    }
}
