package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brinedor.adClasses.ADMagComposeActivity;

/**
 * The magazine compose screen hears of materials: an installed one ends its wait, a style
 * unlocked by sharing is downloaded.
 */
public class ComposeReceiver extends BroadcastReceiver {
    final ADMagComposeActivity activity;

    public ComposeReceiver(ADMagComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("ACTION_MATERIAL_ADDED".equals(intent.getAction())) {
            activity.hideProgress();
        } else if ("ACTION_MAG_MATERIAL_SHARETOWECHAT".equals(intent.getAction()) && ADMagComposeActivity.getSelectedInfo(activity) != null) {
            activity.startDownload(ADMagComposeActivity.getSelectedInfo(activity));
        }
    }
}
