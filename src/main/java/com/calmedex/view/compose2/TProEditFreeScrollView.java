/*
 * Builds a horizontally scrolling strip of five tool buttons: filter, scene, light, crop and
 * rotate. It works like the free bottom bar, but uses a different click listener and handles
 * failure for each item separately. init creates the single LinearLayout child and calls addItem
 * for each tool in display order. Selections are exposed through the public mCallback set by
 * setCallback. The public mCurSelectedItem starts out null.
 */
package com.calmedex.view.compose2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.garrodor.amazingphotoeditor.R;
import com.brinedor.fotoproedit.view.ui.scroll.ItemView;

import unnamed.FreeItemTouchListener;
import unnamed.ItemSelectedCallback;
import unnamed.ScrollItemClickListener;

public class TProEditFreeScrollView extends HorizontalScrollView {
    /**
     * Used only as the log tag when addItem fails.
     */
    private static final String TAG = "TFilterListScrollView";
    public ItemSelectedCallback mCallback;
    public View mCurSelectedItem;
    private LinearLayout mLayout;

    public void setCallback(ItemSelectedCallback callback) {
        this.mCallback = callback;
    }

    public TProEditFreeScrollView(Context context) {
        super(context);
        init();
    }

    public TProEditFreeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private final void init() {
        this.mLayout = new LinearLayout(getContext());
        this.mLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.mLayout.setOrientation(LinearLayout.HORIZONTAL);
        setHorizontalScrollBarEnabled(false);
        addView(this.mLayout);
        addItem(R.drawable.ui_filter_btn, "filter", getContext().getString(R.string.ui_proedit_main_filter));
        addItem(R.drawable.ui_scn_btn, "scene", getContext().getString(R.string.ui_proedit_main_scene));
        addItem(R.drawable.ui_light_btn, "light", getContext().getString(R.string.ui_proedit_main_light));
        addItem(R.drawable.ui_crop_btn, "crop", getContext().getString(R.string.ui_proedit_main_crop));
        addItem(R.drawable.ui_rota, "rotate", getContext().getString(R.string.ui_proedit_main_roate));
    }

    /**
     * If a resource lookup throws Resources.NotFoundException, the message is logged and that item
     * is skipped. Because addView is the last step in the try block, a failed item never reaches
     * the row. Other exceptions propagate to the caller.
     */
    @SuppressLint("NewApi")
    public void addItem(int normalRes, String tag, String text) {
        try {
            ItemView fitem = new ItemView(getContext(), null);
            fitem.setIconRes(normalRes);
            fitem.setText(text);
            fitem.setIconColor(-12961222);
            fitem.setTextColor(-12961222);
            fitem.setTag(tag);
            fitem.setBackgroundDrawable(getResources().getDrawable(R.drawable.item_horizon_btn));
            fitem.setClickable(true);
            fitem.setOnTouchListener(new FreeItemTouchListener(this, fitem));
            // ScrollItemClickListener takes the place of the free bar's FreeItemClickListener,
            // while the touch listener class is shared between the two bars.
            fitem.setOnClickListener(new ScrollItemClickListener(this));
            this.mLayout.addView(fitem);
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
