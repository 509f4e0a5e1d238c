package com.brinedor.adbuttonlib;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Ad stand-in: the product's ad buttons, whose ad server cannot be had here. It keeps the slots
 * the home pages register; a request finds no item, so every slot stays empty.
 */
public class TAdButtonGroup {

	private static final TAdButtonGroup instance = new TAdButtonGroup();

	private final ArrayList<TAdButton> buttons = new ArrayList<TAdButton>();

	public static TAdButtonGroup instance() {
		return instance;
	}

	public void registerAdButton(TAdButton button, int slot) {
		buttons.add(button);
	}

	public void removeAllAdButton() {
		buttons.clear();
	}

	public void setAcitivity(Activity activity) {
	}

	public void request(String appName) {
	}

	public void resumeAllButtonShow() {
	}

	public void stopAllButtonShow() {
	}
}
