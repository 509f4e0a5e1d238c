/*
 * Turns the JSON extra into an alert ad and shows it as an OK/cancel dialog; OK opens the ad's
 * URL, when it is not empty, in the in-app browser.
 */
package com.brinedor.alertAd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.brinedor.adbuttonlib.TWebBrowActivity;

import unnamed.AlertAdItem;
import unnamed.AlertAdScheduler;

/**
 * Shows the alert ad of the "alertItemJson" extra as a dialog; its button opens the ad's page.
 * Closing it closes the screen.
 */
public class TAlertAdActivity extends Activity implements DialogInterface.OnClickListener,
		DialogInterface.OnDismissListener {

	private AlertAdItem item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		item = AlertAdItem.fromJson(getIntent().getStringExtra("alertItemJson"));
		// Missing or unreadable JSON gives no item, so the screen closes before the scheduler
		// counts a showing.
		if (item == null) {
			finish();
			return;
		}
		AlertAdScheduler.getInstance().onAlertShown();
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(item.title).setMessage(item.message)
				.setPositiveButton(android.R.string.ok, this).setNegativeButton(android.R.string.cancel, null).create();
		dialog.setOnDismissListener(this);
		dialog.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (item.url != null && item.url.length() > 0) {
			startActivity(new Intent(this, TWebBrowActivity.class).putExtra("webUriString", item.url));
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// This runs after either button or back, so OK first starts the browser and then this
		// screen closes behind it.
		finish();
	}
}
