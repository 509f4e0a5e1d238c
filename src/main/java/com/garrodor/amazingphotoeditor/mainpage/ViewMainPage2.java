/*
 * Inflates view_main_page_2 into itself and turns taps on four child views into string keys for
 * one ItemClickListener2. That listener must be set through the overload of setOnClickListener
 * that takes an ItemClickListener2, and taps that come before then are dropped.
 */
package com.garrodor.amazingphotoeditor.mainpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garrodor.amazingphotoeditor.R;

import unnamed.DensityUtil;
import unnamed.ItemClickListener2;

/**
 * Second home page, built from view_main_page_2: magazine, online materials, PIP photo, secret
 * album, choose photos and the arrow back to the first page.
 */
public class ViewMainPage2 extends FrameLayout implements View.OnClickListener {

    /**
     * Stays null until set, and onClick checks it before each dispatch.
     */
    private ItemClickListener2 clickerListener;

    public ViewMainPage2(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_main_page_2, this, true);
        findViewById(R.id.item_instamag).setOnClickListener(this);
        findViewById(R.id.item_material).setOnClickListener(this);
        findViewById(R.id.item_secretalbum).setOnClickListener(this);
        findViewById(R.id.layout_prev_page).setOnClickListener(this);
    }

    /**
     * This overloads View.setOnClickListener rather than overriding it, so it does not set this
     * view's own click handler.
     */
    public void setOnClickListener(ItemClickListener2 listener) {
        clickerListener = listener;
    }

    /** Scaled like ViewMainPage1: by the width over the 320 dp design width. */
    public void resize(int height, int width) {
        // A width of 640 px gives the factor 640 / 320f = 2.0 for scaleView.
        DensityUtil.scaleView(this, width / 320f);
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        if (clickerListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.item_instamag:
                clickerListener.onItemClicked(v, "insta_mag");
                break;
            case R.id.item_material:
                clickerListener.onItemClicked(v, "material");
                break;
            case R.id.item_secretalbum:
                clickerListener.onItemClicked(v, "secret_album");
                break;
            // Of the four views wired in the constructor, only layout_prev_page lands here.
            default:
                clickerListener.onItemClicked(v, "prev_page");
                break;
        }
    }
}
