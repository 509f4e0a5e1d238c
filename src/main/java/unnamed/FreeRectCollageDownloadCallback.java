package unnamed;

import com.calmedex.ResourceOnlineLibrary.activity.NewMaterialListFragement;

/**
 * Download of a 4:3 free-collage background from the online material grid.
 */
public class FreeRectCollageDownloadCallback extends MaterialListDownloadCallback {

    public FreeRectCollageDownloadCallback(NewMaterialListFragement fragment) {
        super(fragment);
    }
}
