/*
 * A single shared instance builds styles as FreeStyleDownloader does, but under the 4:3 folder
 * type. It hands each material to the rect style manager.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;

/**
 * Downloads a 4:3 free-collage background; the same files as a square one.
 */
public class FreeRectStyleDownloader extends FreeStyleDownloader {
    private static final FreeRectStyleDownloader instance = new FreeRectStyleDownloader();

    private FreeRectStyleDownloader() {
        super(EOnlineResType.FREE_RECT_COLLAGE_STYLE);
    }

    public static FreeRectStyleDownloader getInstance() {
        return instance;
    }

    @Override
    protected void install(Object material) {
        AnalyticsTracker.getInstance().getRectStyleManager().filterDownloadFinished(material);
    }
}
