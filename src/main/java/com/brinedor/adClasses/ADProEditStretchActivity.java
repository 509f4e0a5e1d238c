package com.brinedor.adClasses;

import com.brinedor.fotoproedit.activity.ProEditStretchActicity;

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
			ADComposeStarter.start(this, getIntent().getStringExtra("kadinfojsonstring"));
		} else {
			super.finish();
		}
	}
}
