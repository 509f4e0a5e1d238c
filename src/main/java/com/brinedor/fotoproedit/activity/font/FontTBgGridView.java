/*
 * Shows a list of FontOnlineInfo backgrounds as square icons. The inner adapter reads the data and
 * imageWorker fields on every call, so setData and setImageWorker only swap a field and ask the
 * grid to rebind. A tap's position indexes back into the same list, and the entry goes to the
 * listener if one is set.
 */
package com.brinedor.fotoproedit.activity.font;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

import unnamed.CollectionImageWorker;
import unnamed.ImageWorker;
import unnamed.ImageWorker2;
import unnamed.OnBgItemListener;

/**
 * Grid of text background icons; a tap tells the listener. With no scrolling it grows to show
 * every row, for a page that scrolls as a whole.
 */
public class FontTBgGridView extends GridView implements AdapterView.OnItemClickListener {

	private ArrayList<FontOnlineInfo> data = new ArrayList<FontOnlineInfo>();

	private ImageWorker2 imageWorker;

	private OnBgItemListener listener;

	private boolean noScroll;

	private final BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled ImageView is reused. Its height is set to the column width so each cell
			// comes out square.
			ImageView icon = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
			icon.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, getColumnWidth()));
			// The worker in use at bind time loads the icon, so a worker set later only affects
			// rows bound after it.
			imageWorker.loadImage(data.get(position), icon);
			return icon;
		}
	};

	public FontTBgGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageWorker = new CollectionImageWorker(context, 100);
		setAdapter(adapter);
		setOnItemClickListener(this);
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (noScroll) {
			// An AT_MOST spec lets GridView measure its full row height up to the limit. The shift
			// keeps the size inside the 30 bits a MeasureSpec leaves for it, since the top two
			// bits hold the mode.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setListener(OnBgItemListener listener) {
		this.listener = listener;
	}

	public void setData(ArrayList<FontOnlineInfo> data) {
		// The caller's list is kept as is, not copied, so later changes to it show after
		// refreshData.
		this.data = data;
		refreshData();
	}

	public void setImageWorker(ImageWorker worker) {
		imageWorker = worker;
		refreshData();
	}

	public void refreshData() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null) {
			// Taps before setListener are ignored.
			listener.onBgItemClicked(data.get(position));
		}
	}
}
