/*
 * A two-tab panel with a frames tab, a background tab and a close button. Each tab creates its
 * content view, Compose2FreeFramesView or Compose2FreeBgView, on the first click and only toggles
 * visibility after that, hiding the other tab's view. The activity, compose type, image count and
 * listeners are read only when a subview is created, so setViewWith and the listener setters must
 * run before the first tab click. resetAllSubViews drops both subviews, so the next click rebuilds
 * them from the current settings.
 */
package com.calmedex.view.compose2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.R;
import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;
import com.calmedex.service.material.TComposeFreeStyleManager.FreeComposeType;

import unnamed.CloseClickListener;
import unnamed.CloseTouchListener;
import unnamed.DensityUtil;
import unnamed.FreeBgClickCallback;
import unnamed.FreeFrameClickCallback;
import unnamed.BackgroundClickListener;
import unnamed.StylesClickListener;
import unnamed.TapCallback;

public class Compose2FreeTapView extends FrameLayout {
    public TapCallback mListener;

    TextView txt_free_background;
    TextView txt_free_styles;
    FrameLayout btn_free_background;//背景tab按钮
    FrameLayout btn_free_styles;//相框tab按钮
    public Button btnCloseView;//关闭按钮,整个横幅
    FrameLayout freeCollageViewContainer;//横幅下面的功能块,相框tab按钮和背景tab按钮的内容

    Activity mActivity;
    int mImageCount;
    /**
     * Passed to each subview when it is created; setFreeComposeType also pushes it to an existing
     * background view.
     */
    FreeComposeType curFreeComposeType;


    int curSelectSquareFrameIndex;
    int curSelectRectFrameIndex;
    int curSelectSquareBgIndex;
    int curSelectRectBgIndex;

    Compose2FreeFramesView freeFrameSelectorView;//“相框tab按钮”点开之后的相框view
    Compose2FreeBgView freeBgSelectorView;//“背景tab按钮”点开之后的背景view

    FreeFrameClickCallback freeFrameListener;//相框点击的监听
    FreeBgClickCallback freeBgListener;//背景点击监听


    public void setListener(TapCallback listener) {
        mListener = listener;
    }

    /**
     * Every constructor ends in initView, so the panel inflates the same layout whether it is
     * built from XML or from code.
     */
    public Compose2FreeTapView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    public Compose2FreeTapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public Compose2FreeTapView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater inflate = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflate.inflate(R.layout.view_compose2_free_tap, this, true);


        txt_free_styles = (TextView) this
                .findViewById(R.id.free_text_styles);
        btn_free_styles = (FrameLayout) this
                .findViewById(R.id.free_styles);
        // The tab and close clicks are handled by listener objects that are constructed with this
        // view.
        btn_free_styles
                .setOnClickListener(new StylesClickListener(this));

        txt_free_background = (TextView) this
                .findViewById(R.id.free_text_backround);
        btn_free_background = (FrameLayout) this
                .findViewById(R.id.free_background);
        btn_free_background
                .setOnClickListener(new BackgroundClickListener(this));


        btnCloseView = (Button) this.findViewById(R.id.btn_close_view);
        // The close button gets both a touch listener and a click listener.
        btnCloseView.setOnTouchListener(new CloseTouchListener(this));
        btnCloseView.setOnClickListener(new CloseClickListener(this));
        
    }

    /**
     * Returns the background view's last square style for COMPOSE_11 and its last rect style for
     * any other type, or null if the background tab was never opened or was reset.
     */
    public TPhotoFreeComposeStyleInfo getLastComposeStyleInfo(FreeComposeType composeType) {
        if (freeBgSelectorView != null) {
            if (composeType == FreeComposeType.COMPOSE_11)
                return freeBgSelectorView.lastSquareStyleInfo;
            else
                return freeBgSelectorView.lastRectStyleInfo;
        }
        return null;
    }

    public void setViewWith(Activity activity, FreeComposeType freeComposeType, int imgCount) {
        mActivity = activity;
        curFreeComposeType = freeComposeType;
        mImageCount = imgCount;
    }

    public void setComposeFreeFrameListener(FreeFrameClickCallback listener) {
        freeFrameListener = listener;
    }

    public void setComposeFreeBgListener(FreeBgClickCallback listener) {
        freeBgListener = listener;
    }

    /**
     * Selects the frames tab from code through the same path as a user click.
     */
    public void setFreeStylesSelected() {
        onFreeStylesClicked();
    }

    public void resetAllSubViews() {
        if (freeFrameSelectorView != null) {
            removeView(freeFrameSelectorView);
            // The frames view clears its adapter and the background view drops its Activity. The
            // fields are nulled so the next tab click creates new instances.
            freeFrameSelectorView.clear();
            freeFrameSelectorView = null;
        }
        if (freeBgSelectorView != null) {
            removeView(freeBgSelectorView);
            freeBgSelectorView.setActivity(null);
            freeBgSelectorView = null;
        }
    }

    @SuppressLint("ResourceAsColor")
    public final void onFreeStylesClicked() {
        // Highlights the chosen tab's label in an opaque ARGB colour and resets the other label to
        // white.
        txt_free_styles.setTextColor(0xff007aff);
        txt_free_background.setTextColor(Color.WHITE);

        if (freeBgSelectorView != null)
            freeBgSelectorView.setVisibility(View.INVISIBLE);

        if (freeFrameSelectorView == null) {
            // On the first click the listener is set before setPhotosCount, which fills the pager
            // without firing the callback. The view is 150 dp tall and placed 40 dp from the top.
            freeFrameSelectorView = new Compose2FreeFramesView(getContext(), null, curFreeComposeType);
            freeFrameSelectorView.setOnFreeFrameClickListener(freeFrameListener);
            freeFrameSelectorView.setPhotosCount(mImageCount, curFreeComposeType);
            LayoutParams layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(getContext(), 150));
            layoutParam.gravity = Gravity.TOP;
            layoutParam.topMargin = DensityUtil.dipToPx(getContext(), 40);
            this.addView(freeFrameSelectorView, layoutParam);
        } else {
            // On later clicks the existing view is only shown again, so type or count changes made
            // after creation are not applied here.
            freeFrameSelectorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports the background view's isShow flag, or false when that view does not exist.
     */
    public boolean isOnlineLibShow() {
        if (freeBgSelectorView != null) {
            return freeBgSelectorView.isShow;
        }
        return false;
    }

    public void dismissOnlineLibView() {
        if (freeBgSelectorView != null)
            freeBgSelectorView.dismissOnlineLibView();
    }


    @SuppressLint("ResourceAsColor")
    public final void onFreeBackroungClicked() {
        txt_free_background.setTextColor(0xff007aff);
        txt_free_styles.setTextColor(Color.WHITE);

        if (freeFrameSelectorView != null) {
            freeFrameSelectorView.setVisibility(View.INVISIBLE);
        }

        if (freeBgSelectorView == null) {
            freeBgSelectorView = new Compose2FreeBgView(getContext(), null, curFreeComposeType);
            // The activity is handed over before the view is added, and resetAllSubViews hands it
            // back as null.
            freeBgSelectorView.setActivity(mActivity);
            freeBgSelectorView.setOnFreeBgClickListener(freeBgListener);
            LayoutParams layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(getContext(), 150));
            layoutParam.gravity = Gravity.TOP;
            layoutParam.topMargin = DensityUtil.dipToPx(getContext(), 40);
            this.addView(freeBgSelectorView, layoutParam);
        } else {
            freeBgSelectorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the background view is updated live; an existing frames view keeps the type it was
     * created with.
     */
    public void setFreeComposeType(FreeComposeType freeComposeType) {
        curFreeComposeType = freeComposeType;
        if (freeBgSelectorView != null) {
            freeBgSelectorView.setFreeComposeType(freeComposeType);
        }
    }

    /**
     * Does nothing until the background tab has been opened at least once.
     */
    public void setFreeComposeBg(TPhotoFreeComposeStyleInfo styleInfo) {
        if (freeBgSelectorView != null) {
            freeBgSelectorView.setSelectedStyleInfo(styleInfo);
        }
    }
}
