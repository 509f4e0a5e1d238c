package com.garrodor.amazingphotoeditor.photoselector;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Picks one photo and returns its uri as the result's data.
 */
public class SinglePhotoSelectorActivity extends PhotoSelectorActivity {

	public SinglePhotoSelectorActivity() {
		maxCount = 1;
	}

	@Override
	protected void onPhotosChosen(ArrayList<Uri> chosen) {
		setResult(RESULT_OK, new Intent().setData(chosen.get(0)));
		finish();
	}
}
