/*
 * Lays out one row of up to two TZiMuViewCell tiles inside the frames ly1 and ly2. The static
 * helpers split the screen width into two item widths and three dividers, and resetLayout sizes a
 * frame and places it by left margin. setDataItem sets the row height, binds one or two infos to
 * the tiles and asks the ImageWorker, when present, to load each tile's image.
 */
package com.brinedor.fotoproedit.activity.zimu;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garrodor.amazingphotoeditor.R;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TResInfo;

import java.util.List;

import unnamed.ImageWorker;
import unnamed.ItemClickListener;

public class TZiMuViewListCell extends FrameLayout {
	private List<TZiMuResInfo> mInfos;

	TZiMuViewCell cellView1;
	TZiMuViewCell cellView2;

	private ItemClickListener lisener;
	ImageWorker imgWorker;
	FrameLayout cellLayout;
	FrameLayout ly1;
	FrameLayout ly2;
	Context mContext;

	public void setItemClickLisener(ItemClickListener listener) {
		lisener = listener;
	}

	public TZiMuViewListCell(Context context, ImageWorker imageWorker) {
		super(context);
		mContext = context;
		imgWorker = imageWorker;

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.zimu_view_list_cell, this, true);

		cellLayout = (FrameLayout) findViewById(R.id.cellLayout);
		
		ly1 = (FrameLayout) findViewById(R.id.cellitem_1);
		ly2 = (FrameLayout) findViewById(R.id.cellitem_2);

		cellView1 = (TZiMuViewCell) findViewById(R.id.cell_view1);
		cellView2 = (TZiMuViewCell) findViewById(R.id.cell_view2);
	}
	
	/**
	 * Integer division of the screen width: 1080 pixels gives a 36-pixel divider.
	 */
	public static int getItemDividerWidth() {
		return CalmedexApplication.appContext.getResources().getDisplayMetrics().widthPixels/30;
	}
	public static int getItemCount() {
		return 2;
	}
	
	/**
	 * Width left after three dividers, split in two: (1080 - 3 * 36) / 2 = 486.
	 */
	public static int getItemWidth(Context context) {
		return (context.getResources().getDisplayMetrics().widthPixels - (getItemCount() + 1) * getItemDividerWidth())/getItemCount();
	}
	
	/**
	 * Height is three quarters of the item width, truncated: 486 gives 364. ly1 sits one divider
	 * in (36); ly2 sits at 2 * 36 + 486 = 558, ending at 1044 and leaving a 36-pixel right edge.
	 */
	private void resetLayout(FrameLayout cellView) {

		android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) cellView.getLayoutParams();
		params.width = getItemWidth(getContext());
		float heightRatio = 0.75f;
		params.height =  (int) (getItemWidth(getContext())* heightRatio);
		Log.i("debug test", "width " + params.width + ",height " + params.height);
		if (cellView == ly1) {
			params.leftMargin = getItemDividerWidth();
			cellView.setLayoutParams(params);
		} else if (cellView == ly2) {
			params.leftMargin = 2 * getItemDividerWidth() + getItemWidth(mContext);
			cellView.setLayoutParams(params);
		} 
	}

	/**
	 * A null or empty list returns before anything changes, keeping the previous tiles. The row
	 * height adds one divider to the tile height, 364 + 36 = 400; lists longer than two get only
	 * that height and no binding.
	 */
	public void setDataItem(List<TZiMuResInfo> infos) {
		if (infos == null) {
			return;
		}

		mInfos = infos;

		if (mInfos.size() == 0) {
			return;
		}

		
		android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) cellLayout.getLayoutParams();
		
		float heightRatio = 0.75f;
		params.height = (int) (getItemWidth(getContext())* heightRatio + getItemDividerWidth());
		cellLayout.setLayoutParams(params);
		
		switch (mInfos.size()) {
		// ly2 is still sized and placed, and the hidden second tile uses INVISIBLE, so it keeps
		// its space.
		case 1: {

			resetLayout(ly2);
			
				cellView1.setVisibility(View.VISIBLE);

				TResInfo info = mInfos.get(0);
				
				resetLayout(ly1);

				cellView1.setItemClickLisener(lisener);
				cellView1.SetDataInfo((TZiMuResInfo)info);
				cellView1.setTag(info);

				cellView2.setVisibility(View.INVISIBLE);

				if (imgWorker != null) {
					imgWorker.loadImage(info, cellView1.getImageView());
				}
			
			break;
		}

		case 2: {
		
			cellView1.setVisibility(View.VISIBLE);
			
			TResInfo info = mInfos.get(0);
			
			resetLayout(ly1);
			
			cellView1.setItemClickLisener(lisener);
			cellView1.SetDataInfo((TZiMuResInfo)info);
			cellView1.setTag(info);

			if (imgWorker != null) {
				imgWorker.loadImage(info, cellView1.getImageView());
			}
		
			cellView2.setVisibility(View.VISIBLE);
			
			TResInfo info2 = mInfos.get(1);
			
			resetLayout(ly2);
			
			cellView2.setItemClickLisener(lisener);
			cellView2.SetDataInfo((TZiMuResInfo)info2);
			cellView2.setTag(info2);

			if (imgWorker != null) {
				imgWorker.loadImage(info2, cellView2.getImageView());
			}
		
			break;
		}

		default:
			break;
		}
	}
}
