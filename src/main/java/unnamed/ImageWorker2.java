package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import com.brinedor.comlib.util.AsyncTask;
import com.brinedor.comlib.util.ImageCache;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads images into ImageViews off the UI thread, through the memory and disk cache when one is
 * added. getImageSource turns the data into an image source: an http(s) URL, a file path (absolute
 * or file://) or a path in the app's assets (optionally written assets:// or
 * file:///android_asset/); the source is also the cache key. Images are decoded down to about
 * imageSize pixels on their shorter side. A later load into the same view cancels the earlier one.
 */
public abstract class ImageWorker2 {

	private static final int TIMEOUT = 15000;

	protected final Context context;

	protected final int imageSize;

	private ImageCache imageCache;

	private ImageCacheParams imageCacheParams;

	private final Map<ImageView, BitmapWorkerTask> tasks = new WeakHashMap<ImageView, BitmapWorkerTask>();

	public ImageWorker2(Context context, int imageSize) {
		this.context = context.getApplicationContext();
		this.imageSize = imageSize;
	}

	public void addImageCache(FragmentManager fragmentManager, ImageCacheParams cacheParams) {
		imageCacheParams = cacheParams;
		imageCache = ImageCache.getInstance(fragmentManager, cacheParams);
	}

	/** File format of the images this worker writes to the disk cache. */
	public void setCompressFormat(Bitmap.CompressFormat compressFormat) {
		if (imageCacheParams != null) {
			imageCacheParams.compressFormat = compressFormat;
		}
	}

	public void loadImage(Object data, ImageView imageView) {
		BitmapWorkerTask previous = tasks.remove(imageView);
		if (previous != null) {
			previous.cancel(true);
		}
		String source = data == null ? null : getImageSource(data);
		Bitmap bitmap = source == null || imageCache == null ? null : imageCache.getBitmapFromMemCache(source);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageDrawable(null);
		if (source == null) {
			return;
		}
		BitmapWorkerTask task = new BitmapWorkerTask(this, source, imageView);
		tasks.put(imageView, task);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** The image source of the data; a worker whose data are records returns their image path. */
	protected String getImageSource(Object data) {
		return String.valueOf(data);
	}

	/** Decodes the image at the source; null when it cannot be read. Runs on a worker thread. */
	private Bitmap processBitmap(String source) {
		try {
			byte[] bytes = readSource(source);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
			options.inJustDecodeBounds = false;
			options.inSampleSize = imageSize > 0 ? BitmapUtils.sampleSize(options.outWidth, options.outHeight, imageSize, imageSize) : 1;
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		} catch (Exception e) {
			return null;
		}
	}

	private byte[] readSource(String source) throws Exception {
		InputStream in;
		HttpURLConnection connection = null;
		if (source.startsWith("http://") || source.startsWith("https://")) {
			connection = (HttpURLConnection) new URL(source).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			try {
				in = connection.getInputStream();
			} catch (Exception e) {
				connection.disconnect();
				throw e;
			}
		} else if (source.startsWith("file:///android_asset/")) {
			in = context.getAssets().open(source.substring("file:///android_asset/".length()));
		} else if (source.startsWith("assets://")) {
			in = context.getAssets().open(source.substring("assets://".length()));
		} else if (source.startsWith("file://")) {
			in = new FileInputStream(source.substring("file://".length()));
		} else if (source.startsWith("/")) {
			in = new FileInputStream(source);
		} else {
			in = context.getAssets().open(source);
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return out.toByteArray();
		} finally {
			in.close();
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static class BitmapWorkerTask extends AsyncTask<Void, Void, Bitmap> {

		private final ImageWorker2 worker;

		private final String source;

		private final ImageView imageView;

		BitmapWorkerTask(ImageWorker2 worker, String source, ImageView imageView) {
			this.worker = worker;
			this.source = source;
			this.imageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			ImageCache cache = worker.imageCache;
			Bitmap bitmap = cache == null ? null : cache.getBitmapFromDiskCache(source);
			if (bitmap == null && !isCancelled()) {
				bitmap = worker.processBitmap(source);
				if (bitmap != null && cache != null) {
					cache.addBitmapToCache(source, bitmap);
				}
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (worker.tasks.get(imageView) != this) {
				return;
			}
			worker.tasks.remove(imageView);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
