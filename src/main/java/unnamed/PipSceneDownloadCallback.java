package unnamed;

import com.calmedex.ResourceOnlineLibrary.activity.NewMaterialListFragement;

/**
 * Download of a picture-in-picture scene from the online material grid.
 */
public class PipSceneDownloadCallback extends MaterialListDownloadCallback {

    public PipSceneDownloadCallback(NewMaterialListFragement fragment) {
        super(fragment);
    }
}
