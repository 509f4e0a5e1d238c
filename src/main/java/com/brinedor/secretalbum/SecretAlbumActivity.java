/*
 * Shows a grid of the files in a private folder under the app's files directory and lets the user
 * add to it. The action bar's accept button opens the single-photo picker; the returned URI is
 * streamed into a new .jpg file named by the current time, and the grid is then rebuilt from the
 * folder. The other button passes ALBUM_TYPE to SecretMainActivity to set the album's code.
 */
package com.brinedor.secretalbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.brinedor.secret.SecretMainActivity;
import com.brinedor.view.actionbar.CommonActionBarView;
import com.garrodor.amazingphotoeditor.FullscreenActivity;
import com.garrodor.amazingphotoeditor.R;
import com.garrodor.amazingphotoeditor.photoselector.PhotoGridAdapter;
import com.garrodor.amazingphotoeditor.photoselector.SinglePhotoSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AcceptListener;
import unnamed.PhotoFileItem;

/**
 * The private album behind the PIN: copies of photos kept in the app's own storage, out of the
 * gallery's sight. Add picks a photo to copy in; the code button changes the album's PIN.
 */
public class SecretAlbumActivity extends FullscreenActivity implements AcceptListener, View.OnClickListener {

	/** Key of the album's code in the PIN lock's preferences. */
	public static final String ALBUM_TYPE = "secret_album";

	private static final int PICK_PHOTO = 1;

	private File albumDir;

	private GridView gridView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_secret_album);
		// The folder sits under getFilesDir(), so it belongs to this app, and mkdirs() does
		// nothing when the folder already exists.
		albumDir = new File(getFilesDir(), "secret_album");
		albumDir.mkdirs();
		CommonActionBarView actionBar = (CommonActionBarView) findViewById(R.id.actionBarView);
		actionBar.setActionBarTitle(getString(R.string.secret_album_title));
		actionBar.setSaveTitle(getString(R.string.secret_album_add));
		actionBar.setOnAcceptListener(this);
		findViewById(R.id.btn_change_code).setOnClickListener(this);
		gridView = (GridView) findViewById(R.id.grid_album);
		// The empty view is shown in place of the grid whenever the adapter has no items.
		gridView.setEmptyView(findViewById(R.id.txt_album_empty));
		showPhotos();
	}

	private void showPhotos() {
		File[] files = albumDir.listFiles();
		// Files are sorted by path; names written by onActivityResult are millisecond times, so
		// those photos appear oldest first.
		Arrays.sort(files);
		ArrayList<PhotoFileItem> photos = new ArrayList<PhotoFileItem>();
		for (int i = 0; i < files.length; i++) {
			// Each photo's position in the sorted list serves as its id.
			photos.add(new PhotoFileItem(i, files[i].getAbsolutePath()));
		}
		gridView.setAdapter(new PhotoGridAdapter(this, photos));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks, results without data and results of other requests leave the grid as it
		// is.
		if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		try (InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(new File(albumDir, System.currentTimeMillis() + ".jpg"))) {
			byte[] buffer = new byte[8192];
			int count;
			// Copies in 8 KB chunks until read returns -1, and try-with-resources closes both
			// streams even when the copy fails.
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} catch (Exception e) {
			// Any failure, including a URI that cannot be opened, only shows a toast.
			Toast.makeText(this, R.string.secret_album_add_failed, Toast.LENGTH_SHORT).show();
		}
		// Runs after a failure as well, so the grid always lists what is in the folder.
		showPhotos();
	}

	@Override
	public void acceptClicked() {
		startActivityForResult(new Intent(this, SinglePhotoSelectorActivity.class), PICK_PHOTO);
	}

	@Override
	public void backClicked() {
		finish();
	}

	@Override
	public void onClick(View v) {
		SecretMainActivity.startForPassword(this, ALBUM_TYPE);
	}
}
