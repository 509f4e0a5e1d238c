package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.brinedor.comlib.util.ImageCache;

import java.io.File;

/**
 * Settings of an ImageCache: memory size in kilobytes, disk directory and file format, and which
 * of the two caches is used.
 */
public class ImageCacheParams {

	public int memCacheSize = 5 * 1024;

	public File diskCacheDir;

	public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

	public boolean memoryCacheEnabled = true;

	public boolean diskCacheEnabled = true;

	public ImageCacheParams(Context context, String diskCacheDirectoryName) {
		diskCacheDir = ImageCache.getDiskCacheDir(context, diskCacheDirectoryName);
	}

	/** Sets the memory cache to this fraction (0.05 = 5 %) of the VM's maximum heap. */
	public void setMemCacheSizePercent(float percent) {
		memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
	}
}
