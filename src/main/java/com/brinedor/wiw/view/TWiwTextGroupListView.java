/*
 * Builds one 56 dp row for each entry of wiw_text_groups, splitting each entry on "|" into its big
 * and small text. Each row carries its TextGroupItem as its tag, and a tap hands that item to the
 * listener; getTextGroupItems returns the same items in the same order.
 */
package com.brinedor.wiw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.garrodor.amazingphotoeditor.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil2;
import unnamed.TextGroupCallback;
import unnamed.TextGroupItem;

/**
 * The preset word-in-word text pairs (string-array wiw_text_groups, "big|small"), one row each;
 * a tapped row goes to the listener.
 */
public class TWiwTextGroupListView extends ScrollView implements View.OnClickListener {

	private final List<TextGroupItem> textGroupItems = new ArrayList<TextGroupItem>();

	private TextGroupCallback lisener;

	public TWiwTextGroupListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		addView(rows);
		for (String pair : getResources().getStringArray(R.array.wiw_text_groups)) {
			// The pipe is escaped because split takes a regex, and each entry needs a "|":
			// "big|small" gives ["big", "small"], and any text after a second "|" is not used.
			String[] texts = pair.split("\\|");
			TextGroupItem item = new TextGroupItem(texts[0], texts[1]);
			textGroupItems.add(item);
			TWiwTextGroupCellView cell = new TWiwTextGroupCellView(context);
			cell.setData(item.bigText, item.smallText);
			cell.setTag(item);
			cell.setOnClickListener(this);
			// dipToPx converts 56 dp into pixels for the row height.
			rows.addView(cell, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dipToPx(context, 56));
		}
	}

	public void setTWiwTextGroupListLisener(TextGroupCallback lisener) {
		this.lisener = lisener;
	}

	/**
	 * Returns the live list itself, so changes to it affect this view's items.
	 */
	public List<TextGroupItem> getTextGroupItems() {
		return textGroupItems;
	}

	@Override
	public void onClick(View v) {
		if (lisener != null) {
			lisener.onTextGroupSelected((TextGroupItem) v.getTag());
		}
	}
}
