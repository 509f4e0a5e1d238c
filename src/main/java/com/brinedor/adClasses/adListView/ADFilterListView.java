/*
 * A horizontal strip of image filters. addFilterItem copies items into an array and gives it to a
 * new FilterAdapter, and init installs a click listener bound to this view. Selection is kept
 * twice: as mCurSelectedIndex into items and as the selected state of the laid-out child views.
 * Each selecting method calls cancelSelected first to clear both.
 */
package com.brinedor.adClasses.adListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.garrodor.amazingphotoeditor.R;
import com.brinedor.onLineImage.ImageButtonOnLine;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.EResType;
import com.brinedor.comlib.ui.HorizontalListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.FilterAdapter;
import unnamed.FilterCallback;
import unnamed.FilterItemClickListener;
import unnamed.HomeWallDataProvider;

public class ADFilterListView extends HorizontalListView{
	private static final String TAG = "TFilterListScrollView";
    /**
     * The adapter sees only the array copy made in addFilterItem, so replacing or removing entries
     * here shows on screen only after the next addFilterItem call.
     */
    public List<TImageFilterInfo> items = new ArrayList<TImageFilterInfo>();
    
    TImageFilterInfo[    ] resArray ;
    
    public int   mCurSelectedIndex = -1;// 初始值没选中任何一个
    
    /**
     * Held weakly, so this view does not keep the callback alive; whoever registers it must hold
     * its own reference.
     */
    public WeakReference<FilterCallback>    mCallback;
    
    FilterAdapter    customArrayAdapter ;
    
    public ADFilterListView(Context context) {
        super(context, null);
        init();
    }
    public ADFilterListView(Context context,AttributeSet attrs) {
    	  super(context, attrs);
          init();

    }
    /**
     * indx must be within 0..size-1 or List.set throws, and resArray keeps the old entry until
     * addFilterItem rebuilds it.
     */
    public void setItemsIndex(int indx , TImageFilterInfo  tmpRes){
    	items.set(indx, tmpRes);
    }
    public int getCurSelectIndex() {
        return mCurSelectedIndex;
    }
    /**
     * Sets the callback of this list view.
     * @param callback The new callback.
     */
    public void setCallback(FilterCallback callback) {
        mCallback = new WeakReference<FilterCallback>(callback);
    }
    
    /**
     * Takes the first name match. With names A, B, C and name B, idx stops at 1 and the visible
     * child tagged B gets bselected. With no match, idx reaches items.size(), the index stays -1
     * and nothing is highlighted.
     */
    public void     setItemSelected(String name,Boolean  bselected){
    	cancelSelected();
    	int idx = 0;
    	for (TImageFilterInfo res :items ) {
    		if( res.getName().equals(name) ){
    			mCurSelectedIndex  = idx;
    			break;
    		}
    		idx ++;
    	}
    	if( idx < items.size() ){
	    	setVisibleViewSelected( items.get(idx).getName() ,bselected);
    	}
    }
    public void     removeAllItems(){
      	items.clear();
      	mCurSelectedIndex = -1;
    }
    public void     cancelSelected(){
        mCurSelectedIndex = -1;
        
        getQueue().size();
        // Only children currently laid out are reset.
        for (int i = 0; i < getChildCount(); i++) {
        	final View child = getChildAt(i);
        	setViewSelected(child,false);
		}
        invalidate();
    }
    private void    setViewSelected(View  view,boolean  bSelected ){
    	// A child without bg_icon is left unchanged.
    	ImageButtonOnLine btnResIcon = (ImageButtonOnLine) view.findViewById(R.id.bg_icon);
    	View  selectView    = view.findViewById(R.id.set_select_bg);
        
        if (btnResIcon!=null) {
 
        	btnResIcon.setSelected(bSelected);
        	selectView.setSelected(bSelected);
 
        } 
    }
    /**
     * Searches only the children currently laid out and stops at the first match. Every child's
     * tag must be a TImageFilterInfo with a non-null name.
     */
    private void    setVisibleViewSelected(String   name, boolean bSelected){
    	 for (int i = 0; i < getChildCount(); i++) {
         	final View child = getChildAt(i);    
         	final  TImageFilterInfo   resinfo = (TImageFilterInfo) child.getTag();
         	if( resinfo.getName().equals(name) ){
         		setViewSelected(child,bSelected);
         		break;
         	}
        }
    }
	private final void init() {
		setOnItemClickListener(new FilterItemClickListener(this));
	}

	public void setItemSelected(int index, View view) {
		// cancelSelected resets mCurSelectedIndex to -1, so the index must be assigned after it,
		// not before.
		cancelSelected();

		setViewSelected(view, true);

		mCurSelectedIndex = index;

	}

	/**
	 * 如果满足条件就停止ProgressBar
	 * 
	 * @param view
	 */
	public void stopProcessBar(int position, View view) {
		// Only an online item on a reachable network is finished here; otherwise the progress bar
		// and enabled state stay as they are.
		if (items.get(position).getResType() == EResType.ONLINE && HomeWallDataProvider.isNetworkAvailable(getContext())) {
			items.get(position).isDownloading = false;
			ProgressBar pb = (ProgressBar) view.findViewById(R.id.progressBar);
			pb.setVisibility(View.INVISIBLE);
			view.setEnabled(true);
		}

	}
	
	public void  addFilterItem(TImageFilterInfo  newFilter){
		// Items that are equal to one already in the list are not added, yet the array and adapter
		// are still rebuilt: adding an existing A to [A] sets a fresh adapter over [A].
		if( items !=null  &&  !items.contains(newFilter) ){
			items.add(newFilter);
		}
		resArray = new TImageFilterInfo[items.size()];
		for (int i = 0; i < items.size(); i++) {
			TImageFilterInfo res =  items.get(i);
			resArray[i] = res;
		}	
		customArrayAdapter = new FilterAdapter(this, getContext(), resArray);		
		setAdapter( customArrayAdapter );
		
	}
}
