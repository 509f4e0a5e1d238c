package unnamed;

import android.content.Context;

import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;

/**
 * Hears how a share through ShareHelper ended. The share screen's progress dialog goes, and the
 * service and its state (2 done, 1 failed) go into prefs "shareStyle", which the screen reads when
 * it resumes. Each service has its own subclass.
 */
public class ShareCallback {
    final NewPhotoShareActivity activity;

    public ShareCallback(NewPhotoShareActivity activity) {
        this.activity = activity;
    }

    public void onShareFinished(String item, boolean success) {
        activity.dismissProcessDialog();
        activity.getSharedPreferences("shareStyle", Context.MODE_PRIVATE).edit()
                .putString("shareName", item).putInt("ShareState", success ? 2 : 1).commit();
    }
}
