package com.brinedor.comlib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.LruCache;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

import unnamed.ImageCacheParams;

/**
 * Memory and disk cache of decoded images. The memory part is an LRU map sized in kilobytes; the
 * disk part keeps one compressed file per key in the directory of the cache params and drops the
 * oldest files once it holds more than DISK_CACHE_SIZE bytes.
 */
public class ImageCache {

	/** Name of the thumbnail cache directory the screens share. */
	public static final String CACHE_DIR_NAME = "thumbs";

	private static final int DISK_CACHE_SIZE = 10 * 1024 * 1024;

	private static final int COMPRESS_QUALITY = 70;

	private static final String TAG = "ImageCache";

	private final ImageCacheParams params;

	private LruCache<String, Bitmap> memoryCache;

	public ImageCache(ImageCacheParams params) {
		this.params = params;
		if (params.memoryCacheEnabled) {
			memoryCache = new LruCache<String, Bitmap>(params.memCacheSize) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					return Math.max(1, bitmap.getByteCount() / 1024);
				}
			};
		}
	}

	/**
	 * The cache kept in a retained fragment of the given manager, so it outlives a configuration
	 * change of the activity; created from the params on first use.
	 */
	public static ImageCache getInstance(FragmentManager fragmentManager, ImageCacheParams params) {
		RetainFragment fragment = (RetainFragment) fragmentManager.findFragmentByTag(TAG);
		if (fragment == null) {
			fragment = new RetainFragment();
			fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
		}
		if (fragment.imageCache == null) {
			fragment.imageCache = new ImageCache(params);
		}
		return fragment.imageCache;
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return memoryCache == null ? null : memoryCache.get(key);
	}

	public synchronized Bitmap getBitmapFromDiskCache(String key) {
		File file = new File(params.diskCacheDir, hashKeyForDisk(key));
		if (!params.diskCacheEnabled || !file.exists()) {
			return null;
		}
		file.setLastModified(System.currentTimeMillis());
		Bitmap bitmap = null;
		try {
			byte[] bytes = new byte[(int) file.length()];
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			try {
				in.readFully(bytes);
			} finally {
				in.close();
			}
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			file.delete();
		}
		if (bitmap != null && memoryCache != null) {
			memoryCache.put(key, bitmap);
		}
		return bitmap;
	}

	public synchronized void addBitmapToCache(String key, Bitmap bitmap) {
		if (memoryCache != null) {
			memoryCache.put(key, bitmap);
		}
		File file = new File(params.diskCacheDir, hashKeyForDisk(key));
		if (!params.diskCacheEnabled || file.exists()) {
			return;
		}
		params.diskCacheDir.mkdirs();
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			bitmap.compress(params.compressFormat, COMPRESS_QUALITY, bytes);
			OutputStream out = new FileOutputStream(file);
			try {
				bytes.writeTo(out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			file.delete();
			return;
		}
		trimDiskCache();
	}

	/** Deletes the least recently used files until the directory fits DISK_CACHE_SIZE. */
	private void trimDiskCache() {
		File[] files = params.diskCacheDir.listFiles();
		long total = 0;
		for (File file : files) {
			total += file.length();
		}
		while (total > DISK_CACHE_SIZE) {
			File oldest = null;
			for (File file : files) {
				if (file.exists() && (oldest == null || file.lastModified() < oldest.lastModified())) {
					oldest = file;
				}
			}
			total -= oldest.length();
			oldest.delete();
		}
	}

	/**
	 * The cache directory on external storage when it is mounted or built in, otherwise in the
	 * app's internal cache.
	 */
	public static File getDiskCacheDir(Context context, String uniqueName) {
		File externalCacheDir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !isExternalStorageRemovable()) {
			externalCacheDir = context.getExternalCacheDir();
		}
		File cacheDir = externalCacheDir != null ? externalCacheDir : context.getCacheDir();
		return new File(cacheDir, uniqueName);
	}

	public static boolean isExternalStorageRemovable() {
		return Environment.isExternalStorageRemovable();
	}

	public static long getUsableSpace(File path) {
		return path.getUsableSpace();
	}

	/** File name of a key: the hex MD5 of the key, so URLs and paths become plain names. */
	private static String hashKeyForDisk(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			StringBuilder name = new StringBuilder();
			for (byte b : digest) {
				name.append(String.format("%02x", b & 0xff));
			}
			return name.toString();
		} catch (Exception e) {
			return String.valueOf(key.hashCode());
		}
	}

	/** Headless fragment that keeps the cache across activity re-creation. */
	public static class RetainFragment extends Fragment {

		ImageCache imageCache;

		public RetainFragment() {
			setRetainInstance(true);
		}
	}
}
