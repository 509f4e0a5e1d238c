package unnamed;

import com.calmedex.ResourceOnlineLibrary.activity.NewMaterialListFragement;

/**
 * Download of a border from the online material grid.
 */
public class BorderDownloadCallback extends MaterialListDownloadCallback {

    public BorderDownloadCallback(NewMaterialListFragement fragment) {
        super(fragment);
    }
}
