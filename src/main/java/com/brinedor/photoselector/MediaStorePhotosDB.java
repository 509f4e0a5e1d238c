package com.brinedor.photoselector;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

import unnamed.PhotoFileItem;

/**
 * The device's photos, as the media store lists them.
 */
public class MediaStorePhotosDB {

	private static final MediaStorePhotosDB instance = new MediaStorePhotosDB();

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
}
