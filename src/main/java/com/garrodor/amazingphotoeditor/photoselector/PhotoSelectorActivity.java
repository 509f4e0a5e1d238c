/*
 * Lists the device's photos from MediaStorePhotosDB in a grid and hands the chosen ones to
 * onPhotosChosen, which subclasses override. With maxCount above 1 the grid checks each tap and
 * the accept button collects the checked ones. With maxCount of 1 or less, a single tap chooses at
 * once. maxCount can be set in a constructor and is then replaced by the intent extra in onCreate
 * when one is given.
 */
package com.garrodor.amazingphotoeditor.photoselector;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.brinedor.photoselector.MediaStorePhotosDB;
import com.brinedor.view.actionbar.CommonActionBarView;
import com.calmedex.pip.activity.PipStyleActivity;
import com.garrodor.amazingphotoeditor.FullscreenActivity;
import com.garrodor.amazingphotoeditor.R;
import com.garrodor.amazingphotoeditor.compose2.ComposePhotoesActivity2;

import java.util.ArrayList;

import unnamed.AcceptListener;
import unnamed.PhotoFileItem;

/**
 * Picks photos of the device for a collage: up to "PhotoMaxCount" of them (9 by default), taken
 * with the accept button. A picker for one photo takes it at the first tap. The photos go on to
 * the collage editor, or with "desActicityName" DEST_PIP_CAMERA, the one photo to the pip editor.
 */
public class PhotoSelectorActivity extends FullscreenActivity implements AcceptListener, AdapterView.OnItemClickListener {

	public static final String DEST_PIP_CAMERA = "pip_camera";

	/**
	 * This is the default for the intent extra, and a subclass may lower it in its constructor
	 * before onCreate reads it.
	 */
	protected int maxCount = 9;

	private String destination;

	private GridView gridView;

	private ArrayList<PhotoFileItem> photos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photoselector);
		maxCount = getIntent().getIntExtra("PhotoMaxCount", maxCount);
		destination = getIntent().getStringExtra("desActicityName");
		CommonActionBarView actionBar = (CommonActionBarView) findViewById(R.id.actionBarView);
		actionBar.setActionBarTitle(getString(R.string.photo_selector_title));
		actionBar.setIsNextButtonShow(maxCount > 1);
		actionBar.setOnAcceptListener(this);
		photos = MediaStorePhotosDB.getInstance().queryPhotos(this);
		gridView = (GridView) findViewById(R.id.grid_photos);
		gridView.setEmptyView(findViewById(R.id.txt_no_photo));
		// CHOICE_MODE_NONE keeps taps from being checked in the one-photo case, where onItemClick
		// acts on each tap by itself.
		gridView.setChoiceMode(maxCount > 1 ? GridView.CHOICE_MODE_MULTIPLE : GridView.CHOICE_MODE_NONE);
		gridView.setAdapter(new PhotoGridAdapter(this, photos));
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (maxCount <= 1) {
			ArrayList<Uri> chosen = new ArrayList<Uri>();
			chosen.add(photos.get(position).getUri());
			onPhotosChosen(chosen);
		} else if (gridView.getCheckedItemCount() > maxCount) {
			gridView.setItemChecked(position, false);
			Toast.makeText(this, getString(R.string.photo_selector_max, maxCount), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void acceptClicked() {
		ArrayList<Uri> chosen = new ArrayList<Uri>();
		// Checked positions come from the grid, so this relies on CHOICE_MODE_MULTIPLE, which is
		// set only when maxCount is above 1.
		SparseBooleanArray checked = gridView.getCheckedItemPositions();
		for (int i = 0; i < photos.size(); i++) {
			if (checked.get(i)) {
				chosen.add(photos.get(i).getUri());
			}
		}
		// With nothing checked, a tap on accept does nothing and the picker stays open.
		if (!chosen.isEmpty()) {
			onPhotosChosen(chosen);
		}
	}

	@Override
	public void backClicked() {
		finish();
	}

	protected void onPhotosChosen(ArrayList<Uri> chosen) {
		Intent intent;
		if (DEST_PIP_CAMERA.equals(destination)) {
			intent = new Intent(this, PipStyleActivity.class);
			// Only the first uri goes to the pip editor, passed as a string under
			// SelectedImageUri.
			intent.putExtra("SelectedImageUri", chosen.get(0).toString());
		} else {
			ArrayList<String> collageIds = new ArrayList<String>();
			for (Uri uri : chosen) {
				collageIds.add(uri.toString());
			}
			intent = new Intent(this, ComposePhotoesActivity2.class);
			intent.putStringArrayListExtra("CollageIds", collageIds);
		}
		startActivity(intent);
		// Calling finish after startActivity removes the picker, so going back from the editor
		// skips it.
		finish();
	}
}
