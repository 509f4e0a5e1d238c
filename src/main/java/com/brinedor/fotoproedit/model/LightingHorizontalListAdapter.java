/*
 * Feeds a horizontal list of lighting filters to an Android adapter view, with the same row holder
 * and badge rules as BorderHorizontalListAdapter. Items are identified by name, compared without
 * case, instead of by resource id. getView binds each row and records it in posViewMap by
 * position. setSelectPosition and replaceAblsulateInfo later use that map to change one row's
 * highlight or badge without rebinding the list. Badges depend on whether the filter manager from
 * AnalyticsTracker already holds a filter of that name, whether a linked app is installed, WeChat
 * availability and the recorded-share preference.
 */
package com.brinedor.fotoproedit.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;
import com.garrodor.amazingphotoeditor.R;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;
import com.calmedex.view.StatusImageView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AnalyticsTracker;
import unnamed.DensityUtil;
import unnamed.ImageWorker2;
import unnamed.BorderItemHolder;
import unnamed.PrefsHelper;
import unnamed.WeChatAssistant;

public class LightingHorizontalListAdapter extends BaseAdapter {
    private static final String TAG = "LightingHorizontalListAdapter";
    private final Context mContext;

    ArrayList<TImageFilterInfo> mItemList;

    ImageWorker2 imageWorker = null ;
    /**
     * Maps a position to the row view last bound for it; getView drops stale entries when rows are
     * recycled, and setDataList and clear empty it.
     */
    HashMap<Integer, View> posViewMap = new HashMap<Integer, View>();

    /**
     * Icon currently drawn as selected, kept so setSelectPosition can unmark it before marking
     * another.
     */
    StatusImageView mCurSelectedItem;
    /**
     * Selected position, -1 when nothing is selected; getView compares each bound position against
     * it.
     */
    private int curSelectedIndex = -1 ;

    WeChatAssistant wechatAssistant;

    private LayoutInflater mInflater;

    /**
     * This class constructor uses data as list of objects to be presented
     *
     * @param context     Activity context
     * @param imageWorker loader for the item icons
     * @param items       lighting filters to show
     */
    public LightingHorizontalListAdapter(Context context, ImageWorker2 imageWorker, ArrayList<TImageFilterInfo> items) {
        mContext = context;
        this.imageWorker = imageWorker;

        mItemList = items;
        wechatAssistant = new WeChatAssistant(mContext);
        mInflater= (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



    public void setDataList(ArrayList<TImageFilterInfo> items) {
        // A different old list is emptied before the reference is swapped, so any other holder of
        // that list sees it empty afterwards. Passing the same list again keeps its contents.
        if (mItemList != null && mItemList != items) {
            mItemList.clear();
        }

        mItemList = items;
        posViewMap.clear();
        notifyDataSetChanged();
    }


    /**
     * Inserting at index 0 shifts each existing item one position later, so the item at 0 moves to
     * 1; notifyDataSetChanged makes the view rebind. Null input or a null list is ignored.
     */
    public void addNewInfo(TImageFilterInfo newInfo){
        if(mItemList != null && newInfo != null){
            mItemList.add(0, newInfo);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the first item whose name matches newInfo's ignoring case, so "Glow" matches
     * "glow", and redraws only that row's badge. notifyDataSetChanged is not called, so the icon
     * is not reloaded here.
     */
    public void replaceAblsulateInfo(TImageFilterInfo newInfo){
        if(mItemList != null && newInfo != null){
            for(int i=0; i<mItemList.size(); i++){
                TImageFilterInfo textInfo = mItemList.get(i);
                if(textInfo.name.equalsIgnoreCase(newInfo.name)){
                    mItemList.set(i, newInfo);
                    refreshItemUIByInfo(i, newInfo);
                    break;
                }
            }
        }

    }


    /**
     * Does nothing when no row is mapped to index, so the new state only shows when getView next
     * binds that position.
     */
    private void refreshItemUIByInfo(int index ,TImageFilterInfo info){
        View item_View = posViewMap.get(index);
        if(item_View != null && info != null){
            BorderItemHolder borderHolder = (BorderItemHolder)item_View.getTag();

            if(borderHolder != null){
                setViewStateByInfo(borderHolder.shareIcon,info);
            }
        }
    }

    /**
     * Empties the current list in place, so any other holder of the same list sees it empty too.
     */
    public void clear() {
        if (mItemList != null) {
            mItemList.clear();
        }
        posViewMap.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View row, ViewGroup group) {

        try{

                // getItem throws for an index outside the list; the catch below reports that
                // instead of letting it propagate.
                TImageFilterInfo item = (TImageFilterInfo)getItem(position);

                // use ViewHolder pattern, only inflate new row when there
                // is no view to be recycled
                if (row != null) {
                    // Drops whatever row was mapped to this position, and the recycled row's
                    // mapping under the position it showed before.
                    posViewMap.remove(position);
                    posViewMap.values().remove(row);
                }
                if (row == null) {
                    // inflate the row view from UI resources based on its id
                    row = mInflater.inflate(R.layout.lighting_horizontal_item_view, group, false);


                    StatusImageView iconView = (StatusImageView) row.findViewById(R.id.item_icon);
                    ImageView shareView = (ImageView) row.findViewById(R.id.img_share);


                    // The holder caches both views so later binds of a recycled row skip
                    // findViewById.
                    BorderItemHolder holder = new BorderItemHolder(null);
                    holder.icon = iconView;
                    holder.shareIcon = shareView;
                    row.setTag(holder);
                }


                BorderItemHolder holder = (BorderItemHolder) row.getTag();

                // Every bind resets the badge and the selection mark, because a recycled row still
                // carries the state of the item it showed before.
                setViewStateByInfo(holder.shareIcon,item);

                if(position == curSelectedIndex){
                    holder.icon.setIsSelected(true);
                    mCurSelectedItem = holder.icon ;
                }else{
                    holder.icon.setIsSelected(false);
                }

                imageWorker.loadImage(item, holder.icon);

                // Makes the row reachable by position for setSelectPosition and
                // refreshItemUIByInfo.
                posViewMap.put(position,row);


        }catch (Exception e){
            // A failure while binding is printed and sent to Crashlytics, and the row as far as it
            // was built is still returned.
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // return the view back to the caller
        return row;
    }


    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, which maps to
     * false.
     */
    public boolean isAppInstalled(String packageName){
        PackageInfo packageInfo ;
        try {
            packageInfo = CalmedexApplication.appContext.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        return packageInfo != null;
    }

    /**
     * Ignores info: every item gets the same size, 50 dp converted to pixels by DensityUtil for
     * this context.
     */
    public int getItemWdithByInfo(TResInfo info){
        int height = 0 ;
        height = DensityUtil.dipToPx(mContext, 50.0F);
        return height ;
    }

    private void setViewStateByInfo(ImageView iconView,TImageFilterInfo item){
        iconView.setVisibility(View.INVISIBLE);
        iconView.setImageResource(R.drawable.share);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);

        // Filters the manager does not hold by name get the download badge unless a later
        // condition applies.
        if(!AnalyticsTracker.getInstance().getFilterManager().isExistInfoByName(item.name)){

            boolean notInstalledOtherApp = false ;

            // otherAppStoreId counts only when it is non-null, not the text "null" in any case,
            // and longer than four characters. The install lookup is evaluated last, so it is
            // skipped when an earlier test fails.
            if(item.otherAppStoreId != null
                    && !item.otherAppStoreId.equalsIgnoreCase("null")
                    && item.otherAppStoreId.length() > 4
                    && !isAppInstalled(item.otherAppStoreId)){

                notInstalledOtherApp = true ;
            }

            // The badges below overwrite each other in order, so the app badge beats the share
            // badge, which beats the download badge.
            iconView.setScaleType(ImageView.ScaleType.FIT_START);
            iconView.setImageResource(R.drawable.gr_download);
            iconView.setVisibility(View.VISIBLE);

            if(item.needSharing && item.wxdlShareInfo !=null  && wechatAssistant.isAvailable()  && !PrefsHelper.isShareRecorded(item)){

                iconView.setScaleType(ImageView.ScaleType.FIT_XY);
                iconView.setImageResource(R.drawable.share);
                iconView.setVisibility(View.VISIBLE);
            }

            if(notInstalledOtherApp){
                iconView.setScaleType(ImageView.ScaleType.FIT_XY);
                iconView.setImageResource(R.drawable.appload);
                iconView.setVisibility(View.VISIBLE);
            }
        }else {
            // A held filter shows the download badge only when its type is ONLINE; otherwise the
            // badge stays hidden.
            if(item.getResType() == EResType.ONLINE){
                iconView.setScaleType(ImageView.ScaleType.FIT_START);
                iconView.setImageResource(R.drawable.gr_download);
                iconView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Clears the old highlight, then marks the new row if it is mapped. Otherwise only
     * curSelectedIndex changes, and getView marks the icon when that row is next bound.
     */
    public void setSelectPosition(int selectIndex){
       this.curSelectedIndex = selectIndex;
        if(mCurSelectedItem != null){
            mCurSelectedItem.setIsSelected(false);
        }

        View item_View = posViewMap.get(selectIndex);
        if(item_View != null){
            Log.v(TAG ,"LightingHorizontalListAdapter sel_View is not null");
            BorderItemHolder borderHolder = (BorderItemHolder)item_View.getTag();
            if(borderHolder != null){
                StatusImageView sel_iconView = borderHolder.icon;
                sel_iconView.setIsSelected(true);
                mCurSelectedItem = sel_iconView ;
            }
        }
    }


    /**
     * Linear scan comparing names without case; a null list gives false.
     */
    public boolean isExistInfoByName(String name){
        boolean result = false ;
        if(mItemList != null){
            for(int i=0; i<mItemList.size(); i++){
                TResInfo tempInfo = mItemList.get(i);
                if(tempInfo.name.equalsIgnoreCase(name)){
                    result = true ;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Returns the first index whose name matches srcInfo's ignoring case, or -1 for null input, a
     * null list or no match.
     */
    public int getPositionByInfo(TImageFilterInfo srcInfo){
        int index = -1 ;
        if(srcInfo == null){
            index = -1 ;
        }else{
            if(mItemList != null){
                for(int i=0; i<mItemList.size(); i++){
                    TImageFilterInfo item = mItemList.get(i);
                    if(item.name.equalsIgnoreCase(srcInfo.name)){
                        index = i ;
                        break;
                    }

                }
            }
        }

        return  index;
    }

    @Override
    public int getCount() {
        return mItemList == null ? 0 :mItemList.size() ;
    }

    @Override
    public Object getItem(int i) {
        return mItemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return true ;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }
}
