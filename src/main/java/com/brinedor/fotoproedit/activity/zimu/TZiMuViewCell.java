/*
 * Shows one resource as a tile with an image, a download badge and a second badge used for share,
 * review or other-app prompts. SetDataInfo stores the info and picks the visible badge from
 * whether TZiMuInfoManager already holds that resource. Taps on the image go to an
 * ImageClickListener holding this cell; goComposeByInfo passes the manager's stored copy to the
 * item listener, and downloadInfo starts a ResDownloader download whose callback also holds this
 * cell.
 */
package com.brinedor.fotoproedit.activity.zimu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garrodor.amazingphotoeditor.R;
import com.brinedor.comlib.ui.RecyclingImageView;

import java.util.concurrent.Semaphore;

import unnamed.DensityUtil2;
import unnamed.DownloadCallback;
import unnamed.ImageClickListener;
import unnamed.ItemClickListener;
import unnamed.ResDownloader;
import unnamed.ReviewStatusChecker;
import unnamed.WeChatAssistant;

public class TZiMuViewCell extends LinearLayout {

	private static final String TAG = TZiMuViewCell.class.getSimpleName();
	
	private RecyclingImageView img1;
	private ImageView imgshare;
	public ImageView imgdownload;
	public TZiMuResInfo mInfo;
	public ItemClickListener lisener;
	WeChatAssistant weChatShare;
	public Context mContext;

	public TZiMuViewCell(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public TZiMuViewCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	private static Semaphore semp = new Semaphore(1);

	public void setItemClickLisener(ItemClickListener listener) {
		lisener = listener;
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.zimu_view_cell, this, true);

		img1 = (RecyclingImageView) findViewById(R.id.imgview);
		imgdownload = (ImageView) findViewById(R.id.img_done);
		imgdownload.setImageResource(R.drawable.gr_download);

		imgshare = (ImageView) findViewById(R.id.img_share);
		imgshare.setImageResource(R.drawable.share);

		img1.setOnClickListener(new ImageClickListener(this, null));

		weChatShare = new WeChatAssistant(getContext());
	}

	public void SetDataInfo(TZiMuResInfo info) {
		mInfo = info;
		refreshUIByData(mInfo);
	}

	/**
	 * Null info changes nothing. For a resource not yet held, the checks run in order and the
	 * first match wins: other-app prompt, then five-stars review, then share, else only the
	 * download badge shows. A held resource hides both badges.
	 */
	public void refreshUIByData(TZiMuResInfo info){
		if (info != null){
			if (!TZiMuInfoManager.getInstance().isInfoExistById(info.resId)){
                imgdownload.setVisibility(View.INVISIBLE);
                // An other-app prompt needs an id that is non-null, not the text "null" in any
                // case, longer than four characters and not installed; "null" or "abcd" never
                // qualify.
                boolean needOtherApp = info.otherAppStoreId != null && !info.otherAppStoreId.equalsIgnoreCase("null")
                        && info.otherAppStoreId.length() > 4 && !DensityUtil2.isAppInstalled(getContext(), info.otherAppStoreId);
				if (needOtherApp) {
					imgshare.setImageResource(R.drawable.otherapp);
					imgshare.setVisibility(View.VISIBLE);
				}else if (info.needReviewing && !ReviewStatusChecker.isReviewPending()){
					imgshare.setVisibility(View.VISIBLE);
					imgshare.setImageResource(R.drawable.gr_five_stars);
				}else if (info.needSharing && !info.hasSharedInfo() && info.wxdlShareInfo != null && weChatShare.isAvailable()){
					imgshare.setImageResource(R.drawable.share);
					imgshare.setVisibility(View.VISIBLE);
				}else{
					imgdownload.setVisibility(View.VISIBLE);
					imgshare.setVisibility(View.INVISIBLE);
				}
			}else{
				if (!TZiMuInfoManager.getInstance().isInfoExistById(info.resId)){
					TZiMuInfoManager.getInstance().addNewZiMuInfo(info);
				}
                imgdownload.setVisibility(View.INVISIBLE);
                imgshare.setVisibility(View.INVISIBLE);
			}
		}
	}

	public TZiMuResInfo getDataItem(){
		return mInfo;
	}
	public RecyclingImageView getImageView(){
		return img1;
	}

	/**
	 * Without a listener nothing happens, not even recording recent use. The id comes from mInfo,
	 * and the listener receives the manager's copy looked up by that id.
	 */
	public final void goComposeByInfo(TZiMuResInfo info) {
		if (lisener != null) {
			TZiMuInfoManager.getInstance().addRecentUseId(mInfo.resId);
			
			lisener.onItemClick(
					TZiMuInfoManager.getInstance().getZiMuInfoById(mInfo.resId),
					true);
		}
	}

	public final void downloadInfo(TZiMuResInfo info) {
		if (info == null) {
			return;
		}
		ResDownloader.getInstance().download(info, new DownloadCallback(this));
	}
}
