package unnamed;

import com.brinedor.fotoproedit.activity.zimu.TZiMuResInfo;
import com.brinedor.fotoproedit.activity.zimu.TZiMuViewCell;
import com.calmedex.model.res.TResInfo;

/**
 * A library cell's caption download: the cell shows the caption as downloaded once it is stored.
 */
public class DownloadCallback implements OnlineResDownloader.Callback {
    final TZiMuViewCell cell;

    public DownloadCallback(TZiMuViewCell cell) {
        this.cell = cell;
    }

    @Override
    public void onDownloadStart(TResInfo info) {
    }

    @Override
    public void onDownloadFinished(TResInfo info, Object material) {
        cell.refreshUIByData((TZiMuResInfo) material);
    }

    @Override
    public void onDownloadFailed(TResInfo info) {
    }
}
