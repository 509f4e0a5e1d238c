/*
 * Routes each download event to whichever screen built it; a null borderActivity means the light
 * screen. Start shows a wait dialog. Finish or failure closes it first, then either applies the
 * material or shows a toast.
 */
package unnamed;

import android.widget.Toast;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;
import com.brinedor.fotoproedit.activity.ProEditLightActivity;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.TResInfo;
import com.garrodor.amazingphotoeditor.R;

/**
 * A border or lighting filter downloaded from the border or light screen: a wait dialog while it
 * loads; once installed it takes its place in the strip and is applied.
 */
public class OnlineResDownloadCallback implements OnlineResDownloader.Callback {
    ProEditBorderActivity borderActivity;
    ProEditLightActivity lightActivity;

    public OnlineResDownloadCallback(ProEditBorderActivity activity) {
        borderActivity = activity;
    }

    public OnlineResDownloadCallback(ProEditLightActivity activity) {
        lightActivity = activity;
    }

    @Override
    public void onDownloadStart(TResInfo info) {
        if (borderActivity != null) {
            borderActivity.showDownloading();
        } else {
            lightActivity.showProcessDialog();
        }
    }

    @Override
    public void onDownloadFinished(TResInfo info, Object material) {
        if (borderActivity != null) {
            borderActivity.dismissDownloading();
            // The material is cast to TBorderRes here and to TImageFilterInfo below. The
            // downloader used with each screen must hand over that type, or a ClassCastException
            // follows.
            ProEditBorderActivity.applyBorderTo(borderActivity, (TBorderRes) material);
        } else {
            lightActivity.hideProcessDialog();
            // When autoApply is false, the light screen only closes its dialog; this callback
            // neither adds nor replaces the filter.
            if (lightActivity.autoApply) {
                ProEditLightActivity.addOrReplaceFilterFor(lightActivity, (TImageFilterInfo) material);
            }
        }
    }

    @Override
    public void onDownloadFailed(TResInfo info) {
        // Failure closes the dialog, then shows a long download-failed toast.
        if (borderActivity != null) {
            borderActivity.dismissDownloading();
            Toast.makeText(borderActivity, R.string.download_failed, Toast.LENGTH_LONG).show();
        } else {
            lightActivity.hideProcessDialog();
            Toast.makeText(lightActivity, R.string.download_failed, Toast.LENGTH_LONG).show();
        }
    }
}
