/*
 * Shows a header row with a title text and a triangle image from the inflated tiezhi_header_view
 * layout; handleTitle sets the text and handleDataWithState picks the triangle drawable.
 */
package com.brinedor.fotoproedit.activity.zimu;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.R;

public class TZiMuTableHeaderView extends LinearLayout {
	
    TextView txt_title;
    ImageView img_section;
	
	public TZiMuTableHeaderView(Context context) {
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
			      Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.tiezhi_header_view, this, true);
		
        txt_title = (TextView) findViewById(R.id.text1);
        img_section = (ImageView) findViewById(R.id.triImage);
	}
	

	public void handleTitle(String _typeName){
		txt_title.setText(_typeName);
	}
	
	/**
	 * True selects gr_library_tri and false gr_library_tri_left; it is set as the background, not
	 * the image source.
	 */
	public void handleDataWithState(boolean flag){
		if(flag){
			img_section.setBackgroundResource(R.drawable.gr_library_tri);
		} else {
			img_section.setBackgroundResource(R.drawable.gr_library_tri_left);
		}
	}
}
