package unnamed;

import android.content.Context;

/**
 * Loads the icons of the lighting filter strip (bundled or online) into ImageViews: the icon of each
 * filter record.
 */
public class OnlineImageWorker extends CollectionImageWorker {

	public OnlineImageWorker(Context context, int imageSize) {
		super(context, imageSize);
	}
}
