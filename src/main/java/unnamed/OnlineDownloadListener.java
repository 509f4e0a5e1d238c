package unnamed;

import com.brinedor.fotoproedit.activity.font.FontOnlineInfo;
import com.brinedor.fotoproedit.activity.font.FontTOnlineBgView;
import com.calmedex.model.res.TResInfo;

/**
 * An online text background downloading: the waiting bar shows meanwhile; once it is stored it
 * leaves the online list and the host hears of it.
 */
public class OnlineDownloadListener implements DownloadListener {
    final FontTOnlineBgView view;

    public OnlineDownloadListener(FontTOnlineBgView view) {
        this.view = view;
    }

    @Override
    public void onDownloadStart(TResInfo info) {
        view.showWattingBar(true);
    }

    @Override
    public void onDownloadFinished(TResInfo info, Object material) {
        view.showWattingBar(false);
        view.onlineArray.remove(info);
        view.reloadOnlineBgData();
        if (view.mListener != null) {
            view.mListener.onBgDownloaded((FontOnlineInfo) material);
        }
    }

    @Override
    public void onDownloadFailed(TResInfo info) {
        view.showWattingBar(false);
    }
}
