package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;
import com.brinedor.fotoproedit.activity.ProEditLightActivity;

/**
 * Material broadcasts on the border and light screens. Once the material chosen last has been
 * shared to WeChat, its download goes ahead. Installed materials reach the screen through the
 * download callback.
 */
public class MaterialBroadcastReceiver extends BroadcastReceiver {
    ProEditBorderActivity borderActivity;
    ProEditLightActivity lightActivity;

    public MaterialBroadcastReceiver(ProEditBorderActivity activity) {
        borderActivity = activity;
    }

    public MaterialBroadcastReceiver(ProEditLightActivity activity) {
        lightActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"ACTION_MAG_MATERIAL_SHARETOWECHAT".equals(intent.getAction())) {
            return;
        }
        if (borderActivity != null) {
            borderActivity.downloadBorder(ProEditBorderActivity.getSelectedInfo(borderActivity));
        } else {
            ProEditLightActivity.downloadOnlineInfoFor(lightActivity, ProEditLightActivity.getSelectedResInfo(lightActivity));
        }
    }
}
