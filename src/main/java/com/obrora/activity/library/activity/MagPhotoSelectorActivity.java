package com.obrora.activity.library.activity;

import android.content.Intent;
import android.net.Uri;

import com.garrodor.amazingphotoeditor.photoselector.PhotoSelectorActivity;
import com.obrora.activity.compose.LinkComposeActivity;

import java.util.ArrayList;

/**
 * Picks the photos for the magazine template of "SelectedComposeInfoResId" and opens the template
 * with them.
 */
public class MagPhotoSelectorActivity extends PhotoSelectorActivity {

	@Override
	protected void onPhotosChosen(ArrayList<Uri> chosen) {
		ArrayList<String> uris = new ArrayList<String>();
		for (Uri uri : chosen) {
			uris.add(uri.toString());
		}
		Intent intent = new Intent(this, LinkComposeActivity.class);
		intent.putExtra("SelectedComposeInfoResId", getIntent().getIntExtra("SelectedComposeInfoResId", 0));
		intent.putStringArrayListExtra("SelectedImageUriStrings", uris);
		startActivity(intent);
		finish();
	}
}
