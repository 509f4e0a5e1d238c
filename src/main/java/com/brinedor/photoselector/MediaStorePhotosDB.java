package com.brinedor.photoselector;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.PhotoCollection;
import unnamed.PhotoFileItem;

/**
 * The device's photos, as the media store lists them.
 */
public class MediaStorePhotosDB {

	private static final MediaStorePhotosDB instance = new MediaStorePhotosDB();

	private ArrayList<PhotoCollection> collections = new ArrayList<PhotoCollection>();

	public static MediaStorePhotosDB getInstance() {
		return instance;
	}

	/** Every photo, newest first; empty when the media store cannot be read. */
	public ArrayList<PhotoFileItem> queryPhotos(Context context) {
		ArrayList<PhotoFileItem> photos = new ArrayList<PhotoFileItem>();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null,
					MediaStore.Images.Media.DATE_ADDED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(1);
				if (path != null) {
					photos.add(new PhotoFileItem(cursor.getLong(0), path));
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return photos;
	}

	/** The folders of the last scan, the one with the newest photo first. */
	public synchronized ArrayList<PhotoCollection> getCollections() {
		return collections;
	}

	/** Groups the media store's photos by folder. */
	public void scan(Context context) {
		LinkedHashMap<String, PhotoCollection> folders = new LinkedHashMap<String, PhotoCollection>();
		for (PhotoFileItem photo : queryPhotos(context)) {
			String folder = new File(photo.getPath()).getParentFile().getName();
			if (!folders.containsKey(folder)) {
				folders.put(folder, new PhotoCollection(folder));
			}
			folders.get(folder).getPhotos().add(photo);
		}
		synchronized (this) {
			collections = new ArrayList<PhotoCollection>(folders.values());
		}
	}
}
