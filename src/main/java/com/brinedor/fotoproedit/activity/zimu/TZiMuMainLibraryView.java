/*
 * Hosts a tabbed library: it inflates a layout holding an action bar, a ViewPager and a
 * TabPageIndicator bound to that pager, and passes itself to the adapter and listener objects it
 * creates. handleData stores the type list, notifies the indicator and adapter, then pushes the
 * click listener, load flag and per-type data into each page view registered in mRefrenceViewMap
 * under its position. refreshView and reload read mData.size(), so handleData must have run before
 * either is called while pages are registered.
 */
package com.brinedor.fotoproedit.activity.zimu;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.garrodor.amazingphotoeditor.R;
import com.brinedor.fotoproedit.view.ui.ProEidtMainActionBarView;
import com.viewpagerindicator.TabPageIndicator;
import com.calmedex.application.CalmedexApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionBarItemListener;
import unnamed.ImageWorker;
import unnamed.ItemClickListener;
import unnamed.LibraryPagerAdapter;
import unnamed.PageChangeListener;
import unnamed.ViewTouchListener;
import unnamed.ZiMuTypeInfo;

public class TZiMuMainLibraryView extends FrameLayout {
	/**
	 * 子木图章库的主视图
	 */
	
	private ViewPager mPager;
	public List<ZiMuTypeInfo> mData;
	public ImageWorker imageWorker = null;
	ProEidtMainActionBarView topView;
	
	/**
	 * Page views keyed by pager position; this class only reads it, updating each page whose key
	 * is a valid index into mData.
	 */
	public Map<Integer, TZiMuLibraryView> mRefrenceViewMap = new HashMap<Integer, TZiMuLibraryView>();
	public boolean _isFinishLoad = false;
	public ItemClickListener lisener;
	
	public void setItemClickLisener(ItemClickListener lisener){
		this.lisener = lisener;
	}
	
	TabPageIndicator mIndicator;
	LibraryPagerAdapter mAdapter;
	
	public TZiMuMainLibraryView(Context context) {
		super(context);
		initView();
	}
	
	public TZiMuMainLibraryView(Context context, AttributeSet attrs) {
		super(context, attrs);
        initView();
	}


	public TZiMuMainLibraryView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
        initView();
	}
	
	public void initView(){
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
		      Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.zimu_main_view, this, true);
		
		topView = (ProEidtMainActionBarView) findViewById(R.id.proEidtMainActionBarView);
		topView.setActionBarTitle(CalmedexApplication.appContext.getResources().getString(R.string.FunTextLibrary));
		topView.hideShareButton();
		topView.setOnTouchListener(new ViewTouchListener(this));
		
		topView.setOnActionBarItemListener(new ActionBarItemListener(this));
		
		mPager = (ViewPager)findViewById(R.id.pager);

		// The adapter is attached before setViewPager, which in the TabPageIndicator library needs
		// the pager to already have an adapter.
		mAdapter = new LibraryPagerAdapter(this);
		mPager.setAdapter(mAdapter);
		
		//让TabPageIndicator关联ViewPager
		mIndicator = (TabPageIndicator)findViewById(R.id.indicator);
		mIndicator.setTabAlignType(2);
		mIndicator.setViewPager(mPager);
		mIndicator.setOnPageChangeListener(new PageChangeListener(this));
	}
	

	public void setIsFinishLoad(boolean flag) {
		_isFinishLoad = flag;
		
		refreshView();
	}
	
	/**
	 * Listener and load flag are set before setData so a page has both when its data is applied.
	 * Keys at or past the data size are skipped: with 3 types and pages 0 to 4 registered, pages 3
	 * and 4 keep their old content.
	 */
	public void refreshView() {
		// refresh view when data changed
		if(mRefrenceViewMap.size() > 0){
			for (Integer key : mRefrenceViewMap.keySet()) {
				if (key < mData.size()) {
					mRefrenceViewMap.get(key).setZiMuCellLisener(lisener);
					mRefrenceViewMap.get(key).setIsFinishLoad(_isFinishLoad);
					mRefrenceViewMap.get(key).setData(mData.get(key));
				}
			}
		}
	}
	
	public void reload(){
		if(mRefrenceViewMap.size() > 0){
			for (Integer key : mRefrenceViewMap.keySet()) {
				if (key < mData.size()) {
					mRefrenceViewMap.get(key).reloadData();
				}
			}
		}
	}

	public void initWithImageWorker(ImageWorker imageworker) {
		imageWorker = imageworker;
	}

	/**
	 * The indicator and adapter are notified first so tabs and page count follow the new list
	 * before the already-built pages are rebound.
	 */
	public void handleData(List<ZiMuTypeInfo> data) {
		mData = data;
		
		mIndicator.notifyDataSetChanged();
		mAdapter.notifyDataSetChanged();
		
		refreshView();
	}
	
	private Object getCurrentView(){
		int index = mPager.getCurrentItem();
		return mAdapter.getItemView(index);
	}
}
