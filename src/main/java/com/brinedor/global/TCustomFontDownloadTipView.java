/*
 * Shows a font download prompt built from one inflated layout with a name label, a size label and
 * cancel and ok buttons, each button's click listener being given this view. Callers fill the
 * labels through setDisplayName and setSize, and may keep a FontDownloadListener in the public
 * lisener field.
 */
package com.brinedor.global;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.R;

import unnamed.FontDownloadCancelClickListener;
import unnamed.FontDownloadListener;
import unnamed.FontDownloadOkClickListener;

public class TCustomFontDownloadTipView extends FrameLayout {

	Context mContext;
	TextView mDisplayTextView;
	TextView mSizeTextView;
	
	public FontDownloadListener lisener;
	
	public void setLisener(FontDownloadListener lisener) {
		this.lisener = lisener;
	}

	public TCustomFontDownloadTipView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public TCustomFontDownloadTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public TCustomFontDownloadTipView(Context context) {
		super(context);
		initView(context);
	}
	
	/**
	 * Every constructor ends here, so the labels and button listeners exist whichever constructor
	 * the layout system uses.
	 */
	private void initView(Context paramContext) {
		mContext = paramContext;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing true attaches the inflated layout to this FrameLayout, so the findViewById calls
		// below search its children.
		inflater.inflate(R.layout.view_custom_fontload_tip, this,true);
		
		mDisplayTextView = (TextView) findViewById(R.id.txt_display_name);
		mSizeTextView = (TextView) findViewById(R.id.txt_size);
		
		TextView canceView = (TextView) findViewById(R.id.txt_cancel);
		canceView.setOnClickListener(new FontDownloadCancelClickListener(this));
		
		TextView okView = (TextView) findViewById(R.id.txt_ok);
		okView.setOnClickListener(new FontDownloadOkClickListener(this));
		
	}
	
	
	/**
	 * 设置字体displayname
	 * @param displayname
	 */
	public void setDisplayName(String displayname)
	{
		mDisplayTextView.setText(displayname);
	}
	
	
	/**
	 * 设置该字体大小
	 */
	public void setSize(float size)
	{
		String size_format;
		// Values under 0.5 are multiplied by 1000 and shown with K: 0.25 gives "(250K)", and 0.05
		// gives "( 50K)" because %3.0f pads to width three; 1.5 gives "(1.50M)".
		if (size < 0.5) {
			size*=1000;
		    size_format = String.format("(%3.0fK)", size);
		}else
		{
		    size_format = String.format("(%3.2fM)", size);
		}
		mSizeTextView.setText(size_format);
	}
}
