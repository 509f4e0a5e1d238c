/*
 * A horizontal LinearLayout that inflates the tab_bar_item layout into itself in either
 * constructor and keeps the icon and text child views found there.
 */
package com.obrora.activity.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.R;

public class ItemView extends LinearLayout{

	ImageView icon;
	TextView item_text;
	
	public ItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing true attaches the inflated children to this view, which is why the findViewById
		// lookups below can find them.
		inflater.inflate(R.layout.tab_bar_item, this, true);
		
		icon = (ImageView)findViewById(R.id.item_icon);
		item_text = (TextView) findViewById(R.id.item_text);
	}
	
	public ItemView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.tab_bar_item, this, true);
		
		icon = (ImageView)findViewById(R.id.item_icon);
		item_text = (TextView) findViewById(R.id.item_text);
	}
}
