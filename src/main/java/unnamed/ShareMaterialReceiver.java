package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/**
 * A caption was shared to unlock it: the library's cells refresh their badges.
 */
public class ShareMaterialReceiver extends BroadcastReceiver {
    final ProEditZongYiActivity activity;

    public ShareMaterialReceiver(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.libraryView.reload();
    }
}
