package com.brinedor.ad;

import android.app.Activity;
import android.view.View;

/**
 * Ad stand-in: the product's banner wrapper around an ad network, which cannot be had here. It
 * loads no ad and adds nothing to the screen, so the callers' no-ad layout stays as it is.
 */
public class FotoAdFactory {

	public static void createAdBanner(Activity activity, View container) {
	}
}
