/*
 * Stores and reads byte arrays as files under one directory chosen at construction: the app's
 * external files directory, or its internal cache directory if that lookup throws, with the given
 * subdirectory appended. Every public method turns a name into rootDir + "/" + name through
 * getImageFileName and is synchronized on the instance, so calls on one cache never interleave.
 * When no directory could be chosen, rootDir is null and each operation does nothing, returns
 * false or returns null.
 */
package com.brinedor.adbuttonlib;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class TAdButtonImageCache {

	private String rootDir;

	public TAdButtonImageCache(Context context, String cacheDir) {

		rootDir = createRootDir(context, cacheDir);
	}

	/**
	 * A null external directory makes exists() throw, which also lands in the fallback; for a base
	 * "/a/files" and cacheDir "img" the result is "/a/files/img", and it is null only if both
	 * lookups fail.
	 */
	protected String createRootDir(Context context, String cacheDir) {

		String path = null;

		Context appContext = context.getApplicationContext();

		try {
			File externalCacheDir = appContext.getExternalFilesDir(null);
			if (!externalCacheDir.exists()) {
				externalCacheDir.mkdir();
			}

			String absPath = externalCacheDir.getAbsolutePath();

			if (absPath != null) {
				path = absPath;
			}

		} catch (Exception ex) {

			// External storage unavailable: fall back to the internal cache directory
			File dataDir = appContext.getCacheDir();
			if (dataDir != null) {
				path = dataDir.getAbsolutePath();
			}
		}

		if (path != null) {
			path += "/" + cacheDir;
			File fileHandle = new File(path);
			fileHandle.mkdirs();
		}

		return path;

	}

	public synchronized void remove(String fileName) {

		if (rootDir != null) {
			File file = new File(getImageFileName(fileName));
			if (file.exists()) {
				file.delete();
			}
		}

	}

	public synchronized Boolean isExistTAdImage(String fileName) {

		if (rootDir == null)
			return false;

		File file = new File(getImageFileName(fileName));

		return file.exists();
	}

	private String getImageFileName(String fileName) {

		// The empty string signals a null root to get and put.
		return rootDir == null ? "" : rootDir + "/" + fileName;
	}

	public synchronized byte[] get(String fileName) {

		byte[] media = null;

		Log.v("AdButton Image fileName", getImageFileName(fileName));

		String filePath = getImageFileName(fileName);

		if (filePath == null || filePath.length() == 0)
			return null;

		File file = new File(getImageFileName(fileName));

		if (!file.exists())
			return null;

		BufferedInputStream fileStream = null;

		ByteArrayOutputStream dataStream = null;

		try {
			fileStream = new BufferedInputStream(new FileInputStream(file));
			dataStream = new ByteArrayOutputStream();

			byte[] buffer = new byte[4096];

			int readSize;

			// Copies in 4096-byte chunks until read returns -1, so files of any length are read
			// whole.
			while ((readSize = fileStream.read(buffer)) != -1) {
				dataStream.write(buffer, 0, readSize);
			}

			// If reading throws, media stays null, so callers cannot tell an unreadable file from
			// a missing one.
			media = dataStream.toByteArray();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fileStream != null) {
				try {
					fileStream.close();
				} catch (IOException e2) {
				}
			}

			if (dataStream != null) {
				try {
					dataStream.close();
				} catch (IOException e2) {

				}
			}
		}

		return media;
	}

	public synchronized void put(String fileName, byte[] data) {

		String filePath = getImageFileName(fileName);

		if (filePath == null || filePath.length() == 0)
			return;

		File file = new File(getImageFileName(fileName));
		Log.v("AdButton Image fileName", getImageFileName(fileName));

		try {
			// Opening FileOutputStream truncates an existing file, so put overwrites earlier data.
			file.createNewFile();

			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(data);
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		} catch (IOException e1) {

			e1.printStackTrace();
			// Removes a partly written file so a later get cannot return truncated bytes.
			file.delete();
		}

	}

}
