package unnamed;

import android.content.Context;

/**
 * Loads the thumbnails of the online library's sections (their URLs).
 */
public class OnlineThumbnailFetcher extends ImageWorker2 {

    public OnlineThumbnailFetcher(Context context, int imageSize) {
        super(context, imageSize);
    }
}
