/*
 * Builds the font rows once, in the constructor, from TCustomFontManager's Chinese fonts, as a
 * vertical stack inside a scroll view. Each row carries its FontInfo as its tag, so the one shared
 * click handler can pass it on. Fonts the manager gains later do not appear.
 */
package com.brinedor.fotoproedit.activity.font;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brinedor.fotoproedit.manager.TCustomFontManager;
import com.brinedor.fotoproedit.model.FontInfo;

import unnamed.DensityUtil2;
import unnamed.FontViewCallback;

/**
 * The Chinese fonts, one row each with its icon and name; a tapped row goes to the callback.
 */
public class FontTFontView extends FrameLayout implements View.OnClickListener {

	private FontViewCallback callback;

	public FontTFontView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ScrollView scroll = new ScrollView(context);
		LinearLayout rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(rows);
		addView(scroll);
		for (FontInfo font : TCustomFontManager.getInstance().getCHNFonts()) {
			TextView row = new TextView(context);
			row.setText(font.displayName);
			row.setTextColor(0xff000000);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setCompoundDrawablesWithIntrinsicBounds(font.iconID, 0, 0, 0);
			// onClick reads this tag back as the chosen font.
			row.setTag(font);
			row.setOnClickListener(this);
			// Every row has a fixed height of 48dp and spans the full width.
			rows.addView(row, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dipToPx(context, 48));
		}
	}

	public void setCallback(FontViewCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		// A tap made before setCallback is dropped.
		if (callback != null) {
			callback.onFontSelected((FontInfo) v.getTag());
		}
	}
}
