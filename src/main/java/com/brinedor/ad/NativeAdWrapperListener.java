/*
 * Two outcomes of a native-ad load: an error code, or the view and its size.
 */
package com.brinedor.ad;

import android.view.View;

import com.brinedor.homewall.Size;

/**
 * Result of NativeAdWrapper.createFbNativeView.
 */
public interface NativeAdWrapperListener {

	void onAdFailedToLoad(int errorCode);

	void onAdLoaded(View adView, Size size);
}
