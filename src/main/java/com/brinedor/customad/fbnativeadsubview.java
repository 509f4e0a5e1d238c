package com.brinedor.customad;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAd;

/**
 * Ad stand-in: the product's layout of a Facebook native ad. The stand-in NativeAd carries no ad
 * content, so there is nothing to lay out.
 */
public class fbnativeadsubview extends FrameLayout {

	public fbnativeadsubview(Context context) {
		super(context);
	}

	public void loadViewWithAd(NativeAd nativeAd) {
	}
}
