package com.brinedor.fullscreenad;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.FullScreenAdListener;

/**
 * Ad stand-in: the product's full-screen ad overlay, whose ad server cannot be had here. A
 * request fetches nothing, so loadImage() finds no ad image and the overlay is never shown.
 */
public class FullScreenAdView extends FrameLayout {

	private FullScreenAdListener listener;

	private final ImageView logoView;

	public FullScreenAdView(Context context) {
		super(context);
		logoView = new ImageView(context);
		addView(logoView);
	}

	public void FullAdRequest() {
	}

	public void setOnAdviewListener(FullScreenAdListener listener) {
		this.listener = listener;
	}

	public boolean loadImage() {
		return false;
	}

	public void setLogo(int resId) {
		logoView.setImageResource(resId);
	}

	/** Takes the overlay off the screen. */
	public void handleDismissAction() {
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
	}
}
