/*
 * Gives photo pickers a media store to read. Each call writes one file per name and rebuilds a
 * static cursor with one row per file. It then registers a provider under the MediaStore authority
 * that answers any query with that cursor. The "photos" are not images: each file holds its own
 * name as UTF-8 bytes.
 */
package com.garrodor.amazingphotoeditor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Photos for the pickers: files, listed by a media store that answers as a phone's does. */
public class TestPhotos {

    /** Writes one small file per name into the folder; the media store lists them in this order. */
    public static File[] insertIntoMediaStore(File folder, String... names) throws IOException {
        folder.mkdirs();
        // A new cursor on each call, so rows from an earlier call do not carry over.
        MediaStoreProvider.rows = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            files[i] = new File(folder, names[i]);
            FileOutputStream out = new FileOutputStream(files[i]);
            out.write(names[i].getBytes("UTF-8"));
            out.close();
            // Ids count from 1 in name order: names "a" and "b" get ids 1 and 2.
            MediaStoreProvider.rows.addRow(new Object[] {i + 1L, files[i].getAbsolutePath()});
        }
        // Registered only after the rows exist, so the first query already sees them.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        return files;
    }

    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static and shared: query ignores uri, projection, selection and sort order and hands
         * back this same cursor object every time.
         */
        static MatrixCursor rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations do nothing: no type, no inserted uri, and 0 rows deleted or
            // updated.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
