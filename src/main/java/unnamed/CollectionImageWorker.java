package unnamed;

import android.content.Context;

import com.calmedex.model.res.TResInfo;

/**
 * Loads the icons of materials (TResInfo records: online URLs, bundled assets or downloaded files)
 * into ImageViews through ImageWorker2.
 */
public class CollectionImageWorker extends ImageWorker2 {

	public CollectionImageWorker(Context context, int imageSize) {
		super(context, imageSize);
	}

	@Override
	protected String getImageSource(Object data) {
		return data instanceof TResInfo ? ((TResInfo) data).icon : super.getImageSource(data);
	}
}
