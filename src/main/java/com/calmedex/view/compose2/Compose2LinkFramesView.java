/*
 * Shows a paged selector of link-collage styles with a centered circle indicator. The list comes
 * from the compose manager held by the AnalyticsTracker singleton, and the constructor loads it
 * once through changeAdapter. Choosing an item forwards it to the public callback, if one is set.
 * Clicks on the outer container and the mask go to MaskClickListener instances, and clicks on the
 * module container go to a BgClickListener; each is constructed with this view.
 */
package com.calmedex.view.compose2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garrodor.amazingphotoeditor.R;
import com.garrodor.amazingphotoeditor.link.model.TPhotoLinkComposeInfo;
import com.calmedex.model.res.TPhotoFreeFrameLayoutInfo;
import com.calmedex.view.compose2.indicate.CirclePageIndicator;
import com.calmedex.view.compose2.link.LinkCollageStylePagerAdapter;
import com.calmedex.view.compose2.link.LinkCollageStyleScrollPageView;

import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.DensityUtil;
import unnamed.ItemSelectListener2;
import unnamed.LinkFrameClickCallback;
import unnamed.BgClickListener;
import unnamed.MaskClickListener;

public class Compose2LinkFramesView extends FrameLayout implements
        ItemSelectListener2 {

    CirclePageIndicator circlePageIndicator1;

    View layout_compose_link_frame_selector_container;
    View module_link_frame_container;
    View layout_mask;
    View img_close;

    int photoCount;

    LinkCollageStyleScrollPageView linkFramesSelectorPageView;

    List<TPhotoLinkComposeInfo> linkComposeInfos;

    public LinkFrameClickCallback callback;

    public Compose2LinkFramesView(Context context) {
        this(context, null);
    }

    public Compose2LinkFramesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflate = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must be attached before initView looks up its children.
        inflate.inflate(R.layout.view_compose_link_frame, this, true);
        initView();

    }

    private void initView() {

        layout_compose_link_frame_selector_container = findViewById(R.id.layout_compose_link_frame_selector_container);
        // The container and the mask each get their own MaskClickListener, so either area triggers
        // the same kind of handling.
        layout_compose_link_frame_selector_container.setOnClickListener(new MaskClickListener(this));

        layout_mask = findViewById(R.id.layout_mask);
        layout_mask.setOnClickListener(new MaskClickListener(this));

        linkFramesSelectorPageView = (LinkCollageStyleScrollPageView) this
                .findViewById(R.id.linkFramesSelectorPageView);

        module_link_frame_container = findViewById(R.id.module_link_frame_container);
        // The module container has a separate listener, so clicks inside the panel are handled
        // apart from clicks on the mask.
        module_link_frame_container.setOnClickListener(new BgClickListener(this));
        circlePageIndicator1 = (CirclePageIndicator) this
                .findViewById(R.id.circlePageIndicator1);

        // Runs inside the constructor, before any callback can be set; selections made before
        // setOnComposeLinkFrameViewClick are dropped by the null check in onItemSelected.
        changeAdapter();
    }


    public void setOnComposeLinkFrameViewClick(LinkFrameClickCallback listener) {
        this.callback = listener;
    }

    /**
     * Each call fetches the list again and builds a new adapter, then rebinds the indicator so it
     * counts the new pages.
     */
    public void changeAdapter() {
        linkComposeInfos = AnalyticsTracker.getInstance().getMagComposeManager().getAllLinkComposeInfo();
        LinkCollageStylePagerAdapter adapter;
        adapter = new LinkCollageStylePagerAdapter();
        adapter.setItems(linkComposeInfos);
        adapter.setItemSelectListener(this);
        linkFramesSelectorPageView.setDataAdapter(adapter);
        circlePageIndicator1.setViewPager(linkFramesSelectorPageView.getPager());
        circlePageIndicator1.setCentered(true);
        circlePageIndicator1.notifyDataSetChanged();
    }

    public TPhotoFreeFrameLayoutInfo getDefaultComposeInfo() {
        return null;
    }

    public int getDisplayHeight() {
        // A fixed height of 188 dp converted to pixels.
        return DensityUtil.dipToPx(getContext(), 188);
    }

    @Override
    public void onItemSelected(TPhotoLinkComposeInfo info) {
        if (callback != null) callback.onLinkFrameSelected(info);
    }
}
