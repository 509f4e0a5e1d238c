/*
 * A white cell showing a big string and a small string in two TextViews inflated from its layout.
 * setData fills both, and the getters read back what is displayed. Touches on the cell are handled
 * by a TextGroupCellTouchListener built around this view.
 */
package com.brinedor.wiw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.R;

import unnamed.TextGroupCellTouchListener;

public class TWiwTextGroupCellView extends FrameLayout{

	TextView bigTextView;
	TextView smallTextView;
	Context mContext;
	
	public TWiwTextGroupCellView(Context context) {
		super(context);
		
		initView(context);
	}
	
	public TWiwTextGroupCellView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initView(context);
	}
	
	public TWiwTextGroupCellView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initView(context);
	}

	private void initView(Context context) {
		
		mContext = context;
		
		LayoutInflater infalInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		infalInflater.inflate(R.layout.view_wiwtext_group_cell, this, true);
		bigTextView = (TextView) findViewById(R.id.text_big);
		smallTextView = (TextView) findViewById(R.id.text_small);
		
		// Opaque white background.
		setBackgroundColor(0xffffffff);
		
		setOnTouchListener(new TextGroupCellTouchListener(this));
		
		
	}

	public void setData(String big, String small){
		// Both strings are required. If either is null, neither view is changed.
		if(big == null || small == null)
			return;
		
		// Skips the update if the layout did not supply both TextViews.
		if(bigTextView == null || smallTextView == null)
			return;
		
		bigTextView.setText(big);
		smallTextView.setText(small);
	}
	
	public String getBigString() {
		// Returns what the TextView currently shows as a plain String.
		return bigTextView.getText().toString();
	}
	
	public String getSmallString() {
		return smallTextView.getText().toString();
	}
}
