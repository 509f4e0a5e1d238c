package unnamed;

import android.content.Context;

/**
 * Loads the icons of the lighting filter strip (bundled or online) into ImageViews through ImageWorker2.
 */
public class OnlineImageWorker extends ImageWorker2 {

	public OnlineImageWorker(Context context, int imageSize) {
		super(context, imageSize);
	}
}
