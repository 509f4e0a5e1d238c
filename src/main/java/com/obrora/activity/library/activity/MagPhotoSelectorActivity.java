package com.obrora.activity.library.activity;

import android.content.Intent;
import android.net.Uri;

import com.brinedor.adClasses.ADMagComposeActivity;
import com.garrodor.amazingphotoeditor.link.model.TPhotoLinkComposeInfo;
import com.garrodor.amazingphotoeditor.photoselector.PhotoSelectorActivity;
import com.obrora.activity.compose.LinkComposeActivity;

import java.util.ArrayList;

import unnamed.AnalyticsTracker;

/**
 * Picks the photos for the magazine template of "SelectedComposeInfoResId" and opens the template
 * with them: a strip in the strip editor, any other style in the magazine compose screen.
 */
public class MagPhotoSelectorActivity extends PhotoSelectorActivity {

	@Override
	protected void onPhotosChosen(ArrayList<Uri> chosen) {
		ArrayList<String> uris = new ArrayList<String>();
		for (Uri uri : chosen) {
			uris.add(uri.toString());
		}
		int resId = getIntent().getIntExtra("SelectedComposeInfoResId", 0);
		boolean strip = AnalyticsTracker.getInstance().getMagComposeManager().getComposeInfoByResId(resId) instanceof TPhotoLinkComposeInfo;
		Intent intent = new Intent(this, strip ? LinkComposeActivity.class : ADMagComposeActivity.class);
		intent.putExtra("SelectedComposeInfoResId", resId);
		intent.putStringArrayListExtra("SelectedImageUriStrings", uris);
		startActivity(intent);
		finish();
	}
}
