package unnamed;

import com.calmedex.ResourceOnlineLibrary.activity.NewMaterialListFragement;

/**
 * Download of a square free-collage background from the online material grid.
 */
public class FreeCollageDownloadCallback extends MaterialListDownloadCallback {

    public FreeCollageDownloadCallback(NewMaterialListFragement fragment) {
        super(fragment);
    }
}
