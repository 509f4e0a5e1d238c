package unnamed;

import android.widget.Toast;

import com.brinedor.adClasses.ADMagComposeActivity;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.calmedex.application.CalmedexApplication;
import com.garrodor.amazingphotoeditor.R;

/**
 * Before a magazine style is downloaded: a style with a price must be bought first. The app sells
 * nothing, so the user has not paid: the buy step says so and the download does not start.
 */
public class ComposeDownloadCheck {
    final ADMagComposeActivity activity;
    final TPhotoComposeInfo info;

    public ComposeDownloadCheck(ADMagComposeActivity activity, TPhotoComposeInfo info) {
        this.activity = activity;
        this.info = info;
    }

    /** True when a buy step comes first; false when the caller downloads now. */
    public boolean checkNeedBuyOrDownload() {
        if (info.price > 0 && !CalmedexApplication.getInstance().isProUser(activity)) {
            Toast.makeText(activity, R.string.compose_style_not_bought, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
