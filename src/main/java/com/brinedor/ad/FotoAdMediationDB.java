package com.brinedor.ad;

import android.content.Context;

/**
 * Ad stand-in: the product's table of ad placement ids.
 */
public class FotoAdMediationDB {

	public static String getFBNativeADID(Context context) {
		return "YOUR_FB_NATIVE_AD_ID";
	}
}
