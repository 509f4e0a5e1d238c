package unnamed;

import android.app.Activity;

import com.brinedor.PowerFingerPrint.PowerFingerPrint;
import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;
import com.garrodor.amazingphotoeditor.R;

/**
 * The light pen's picture is saved: for an ad with magazine styles it goes on to the compose
 * screen, otherwise the light pen closes with RESULT_OK.
 */
public class FinishSaveRunnable implements Runnable {

    @Override
    public void run() {
        ProEditLightPenActivity activity = (ProEditLightPenActivity) PowerFingerPrint.getContext();
        activity.progressDialog.dismiss();
        if (activity._bIsForAD && activity.adMagComposeInfos != null && !activity.adMagComposeInfos.isEmpty()) {
            activity.startDownload();
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            activity.overridePendingTransition(0, R.anim.slide_out_bottom);
        }
    }
}
