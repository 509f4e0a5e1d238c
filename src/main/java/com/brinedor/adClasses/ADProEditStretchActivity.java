package com.brinedor.adClasses;

import android.widget.Toast;

import com.brinedor.fotoproedit.activity.ProEditStretchActicity;
import com.garrodor.amazingphotoeditor.R;

import unnamed.BitmapProcessor;

/**
 * The stretch editor opened by an ad's photo picker (ad info in "kadinfojsonstring"): once its
 * picture is saved it goes on to the ad's magazine style instead of closing.
 */
public class ADProEditStretchActivity extends ProEditStretchActicity {
	private boolean accepted;

	@Override
	public void acceptClicked() {
		accepted = true;
		super.acceptClicked();
	}

	/** The editor closes after its save: an accepted picture goes on to the compose screen. */
	@Override
	public void finish() {
		if (accepted) {
			accepted = false;
			if (BitmapProcessor.getInstance().getProcessedImageFile() == null) {
				Toast.makeText(this, R.string.proedit_save_failed, Toast.LENGTH_SHORT).show();
				return;
			}
			ADComposeStarter.start(this, getIntent().getStringExtra("kadinfojsonstring"));
		} else {
			super.finish();
		}
	}
}
