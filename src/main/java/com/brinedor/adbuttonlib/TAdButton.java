package com.brinedor.adbuttonlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * One slot for an ad button on a home page; its listener is told which item the slot shows.
 */
public class TAdButton extends ImageView {

	public interface TAdButtonLisener {
		void onAdButtonDisplay(int index, TAdItem item);
	}

	private int index;

	private TAdButtonLisener listener;

	public TAdButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdButtonLisener(int index, TAdButtonLisener listener) {
		this.index = index;
		this.listener = listener;
	}
}
