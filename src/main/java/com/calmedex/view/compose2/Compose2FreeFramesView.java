/*
 * Shows a paged selector of free-collage frame layouts for one photo count, with a centered circle
 * indicator bound to the pager. setPhotosCount and switch1_4_3 look up a frame info for the
 * current compose type and photo count through StyleInfoFactory. changeAdapter then rebuilds the
 * pager with every style for that count and marks that info as selected. When the user picks an
 * item, onItemSelected sets composeType from the item's isRect flag and passes both on to the
 * click callback, if one is set. changeAdapter reads photoCount, which stays 0 until
 * setPhotosCount runs.
 */
package com.calmedex.view.compose2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garrodor.amazingphotoeditor.R;
import com.calmedex.model.res.TPhotoFreeFrameLayoutInfo;
import com.calmedex.service.material.TComposeFreeStyleManager;
import com.calmedex.view.compose2.free.FreeCollagePagerAdapter;
import com.calmedex.view.compose2.free.FreeCollageScrollPageView;
import com.calmedex.view.compose2.indicate.CirclePageIndicator;

import java.util.List;

import unnamed.DensityUtil;
import unnamed.FreeFrameClickCallback;
import unnamed.ItemSelectListener;
import unnamed.StyleInfoFactory;

public class Compose2FreeFramesView extends FrameLayout implements
        ItemSelectListener {
    private TComposeFreeStyleManager freeStyleManager = new TComposeFreeStyleManager();

    /**
     * Current aspect type; the constructor, switch1_4_3, setPhotosCount and onItemSelected all
     * overwrite it.
     */
    public TComposeFreeStyleManager.FreeComposeType composeType = TComposeFreeStyleManager.FreeComposeType.COMPOSE_11;

    CirclePageIndicator circlePageIndicator1;

    int pageHeight;
    int displayHeight;
    View layout_compose_free_frame_selector_container;
    View module_free_frame_container;

    int photoCount;

    FreeCollageScrollPageView freeFramesSelectorPageView;

    List<TPhotoFreeFrameLayoutInfo> freeComposeInfos;

    FreeFrameClickCallback callback;

    FreeCollagePagerAdapter adapter;

    public Compose2FreeFramesView(Context context) {
        this(context, null,
                TComposeFreeStyleManager.FreeComposeType.COMPOSE_11);
    }

    public Compose2FreeFramesView(Context context, AttributeSet attrs,
                                  TComposeFreeStyleManager.FreeComposeType type) {
        super(context, attrs);
        this.composeType = type;
        LayoutInflater inflate = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching the layout to this view makes its children searchable, so initView can only
        // run after this line.
        inflate.inflate(R.layout.view_compose_free_frame, this, true);
        initView();

    }

    private void initView() {
        freeFramesSelectorPageView = (FreeCollageScrollPageView) this
                .findViewById(R.id.freeFramesSelectorPageView);

        circlePageIndicator1 = (CirclePageIndicator) this
                .findViewById(R.id.circlePageIndicator1);

    }

    /**
     * Unlike setPhotosCount, this also notifies the callback, so the listener receives the frame
     * that matches the new type at the current photo count.
     */
    public void switch1_4_3(TComposeFreeStyleManager.FreeComposeType type) {
        composeType = type;
        TPhotoFreeFrameLayoutInfo info = StyleInfoFactory.getFrameInfo(composeType, photoCount);
        changeAdapter(type, info);
        if (callback != null)
            callback.onFrameSelected(type, info);
    }

    public void setPhotosCount(int count, TComposeFreeStyleManager.FreeComposeType type) {
        photoCount = count;
        composeType = type;


        TPhotoFreeFrameLayoutInfo info = StyleInfoFactory.getFrameInfo(composeType, photoCount);
        changeAdapter(composeType, info);
    }

    public void clear() {
        if (adapter != null) {
            adapter.clear();
        }
    }

    public void changeAdapter(TComposeFreeStyleManager.FreeComposeType type, TPhotoFreeFrameLayoutInfo frame) {
        // The style list depends only on photoCount; the type argument is not used here, and the
        // frame argument only selects an entry.
        freeComposeInfos = freeStyleManager.getAllStylesByComposeCount(photoCount);

        // A fresh adapter is built on every call, so the previous one is cleared before it is
        // dropped.
        if (adapter != null) {
            adapter.clear();
        }

        adapter = new FreeCollagePagerAdapter();
        adapter.setFrameInfos(freeComposeInfos);
        adapter.setSelectedRes(frame);

        freeFramesSelectorPageView.setDataAdapter(adapter);
        // Items picked in the pager come back through onItemSelected on this view.
        adapter.setSelectListener(this);

        // The indicator is rebound on each call so its page count follows the new adapter.
        circlePageIndicator1.setViewPager(freeFramesSelectorPageView.getPager());
        circlePageIndicator1.setCentered(true);
        circlePageIndicator1.notifyDataSetChanged();
    }

    public TPhotoFreeFrameLayoutInfo getDefaultComposeInfo() {
        return null;
    }


    public void setOnFreeFrameClickListener(FreeFrameClickCallback listener) {
        this.callback = listener;
    }

    public int getDisplayHeight() {
        // Pixels: displayHeight plus 10 dp converted for the screen density.
        return displayHeight + DensityUtil.dipToPx(getContext(), 10);
    }

    @Override
    public void onItemSelected(TPhotoFreeFrameLayoutInfo info) {
        // A rectangular item maps to COMPOSE_43 and any other to COMPOSE_11; the item itself is
        // forwarded unchanged.
        if (info.isRect) {
            composeType = TComposeFreeStyleManager.FreeComposeType.COMPOSE_43;
        } else {
            composeType = TComposeFreeStyleManager.FreeComposeType.COMPOSE_11;
        }
        if (callback != null)
            callback.onFrameSelected(composeType, info);
    }
}
