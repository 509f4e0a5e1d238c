package unnamed;

import com.calmedex.ResourceOnlineLibrary.activity.NewMaterialListFragement;
import com.calmedex.model.res.TResInfo;

/**
 * A download started from the online material grid: the downloading dialog shows meanwhile, and
 * the installed material leaves the grid.
 */
public class MaterialListDownloadCallback implements OnlineResDownloader.Callback {
    private final NewMaterialListFragement fragment;

    public MaterialListDownloadCallback(NewMaterialListFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(TResInfo info) {
        NewMaterialListFragement.showProgressDialogFor(fragment);
    }

    @Override
    public void onDownloadFinished(TResInfo info, Object material) {
        NewMaterialListFragement.dismissProgressDialogFor(fragment);
        NewMaterialListFragement.removeInfoFor(fragment, info);
    }

    @Override
    public void onDownloadFailed(TResInfo info) {
        NewMaterialListFragement.dismissProgressDialogFor(fragment);
    }
}
