/*
 * Full-frame hint overlay inflated from a layout holding one text and one image. It consumes every
 * touch it receives and reports it to the HelpHintCallback.
 */
package com.brinedor.beautyui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.R;

import unnamed.HelpHintCallback;

public class FotoBeautyHelpHint extends FrameLayout {
	TextView mText;
	ImageView mImg;
	HelpHintCallback callback;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Runs for every MotionEvent (down, move and up alike), so a single tap calls onHelpHint
		// more than once. setCallback must run first, because callback is used without a null
		// check.
		callback.onHelpHint();
		return true;
	}
	
	public void setCallback(HelpHintCallback callback) {
		this.callback = callback;
	}

	public FotoBeautyHelpHint(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater mInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mInflater.inflate(R.layout.activity_fotobeauty_help_hint, this, true);
		
		mText =(TextView) 	findViewById(R.id.help_hint_txt);
		mImg =(ImageView) 	findViewById(R.id.help_hint_img);
	}
	
	@Override
	public void setOnClickListener(View.OnClickListener l) {
		super.setOnClickListener(l);
		// Registering a click listener also fires the callback at once.
		callback.onHelpHint();
	}
	
	/**
	 * Takes a string resource id.
	 */
	public void setText(int resID) {
		mText.setText(getResources().getString(resID));
	}
	
	public void setImage(int resID) {
		mImg.setImageResource(resID);
	}
	
	

}
