package unnamed;

import android.content.Context;

/**
 * Loads online thumbnails of the material libraries (their icon URLs) into ImageViews through ImageWorker2.
 */
public class CollectionImageWorker extends ImageWorker2 {

	public CollectionImageWorker(Context context, int imageSize) {
		super(context, imageSize);
	}
}
