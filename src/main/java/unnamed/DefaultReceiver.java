package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calmedex.view.compose2.Compose2FreeBgView;

/**
 * A material unlocked by sharing: the background waiting for it is downloaded now.
 */
public class DefaultReceiver extends BroadcastReceiver {
    final Compose2FreeBgView bgView;

    public DefaultReceiver(Compose2FreeBgView bgView) {
        this.bgView = bgView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (bgView.downloadInfo != null) {
            bgView.downloadOnlineInfo(bgView.downloadInfo);
        }
    }
}
