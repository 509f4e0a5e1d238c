package unnamed;

import com.calmedex.ResourceOnlineLibrary.activity.NewMaterialListFragement;
import com.calmedex.model.res.TResInfo;

/**
 * A tap on a material of the online grid starts its download.
 */
public class ThumbnailAdapterDelegate implements ImageAdapterDelegate {
    private final NewMaterialListFragement fragment;

    public ThumbnailAdapterDelegate(NewMaterialListFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(TResInfo info) {
        NewMaterialListFragement.startDownloadFor(fragment, info);
    }
}
