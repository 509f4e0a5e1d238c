/*
 * Tints the icon blue while it is pressed or selected, by hooking into drawable state changes.
 */
package com.brinedor.global;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An icon that turns blue while pressed or selected.
 */
public class ImageView_Color extends ImageView {

	public ImageView_Color(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Runs on every state change, so any color filter set from outside is replaced or cleared
		// here.
		if (isPressed() || isSelected()) {
			setColorFilter(0xff007aff, PorterDuff.Mode.SRC_ATOP);
		} else {
			clearColorFilter();
		}
	}
}
