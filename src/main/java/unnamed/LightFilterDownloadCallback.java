package unnamed;

import com.calmedex.ResourceOnlineLibrary.activity.NewMaterialListFragement;

/**
 * Download of a lighting filter from the online material grid.
 */
public class LightFilterDownloadCallback extends MaterialListDownloadCallback {

    public LightFilterDownloadCallback(NewMaterialListFragement fragment) {
        super(fragment);
    }
}
