package unnamed;

import android.content.Context;

/**
 * Loads style icons of the magazine compose screen into ImageViews through ImageWorker2.
 */
public class ImageFetcher extends ImageWorker2 {

	public ImageFetcher(Context context, int imageSize) {
		super(context, imageSize);
	}
}
