/*
 * Builds a horizontally scrolling strip of tool buttons entirely in code. init adds one
 * LinearLayout as the scroll view's only child and appends one ItemView per tool. Each item
 * carries a string tag that later identifies the selection. Touch and click handling goes to
 * listener objects that are given this bar. Selections leave the strip through the public
 * ItemSelectedCallback stored by setItemSelectedCallback, while setMode only records the mode.
 */
package com.calmedex.view.compose2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.garrodor.amazingphotoeditor.R;
import com.brinedor.fotoproedit.view.ui.scroll.ItemView;

import unnamed.DensityUtil;
import unnamed.FreeItemClickListener;
import unnamed.FreeItemTouchListener;
import unnamed.ItemSelectedCallback;

public class Compose2ProeditFreeBottomBar extends HorizontalScrollView {
    public ItemSelectedCallback listener;
    private LinearLayout mLayout;
    Compose2ProeditFreeBottomBar$EImgMode mMode;
    /**
     * Starts at zero in both constructors. Being public, it can be read and set from outside this
     * class.
     */
    public long last_click_time;

    public Compose2ProeditFreeBottomBar(Context context) {
        super(context);
        this.last_click_time = 0;
        init();
    }

    public Compose2ProeditFreeBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.last_click_time = 0;
        init();
    }

    private void init() {
        this.mLayout = new LinearLayout(getContext());
        // WRAP_CONTENT width lets the row grow wider than the screen so the scroll view can scroll
        // it, while MATCH_PARENT height fills the bar.
        this.mLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.mLayout.setOrientation(LinearLayout.HORIZONTAL);
        setHorizontalScrollBarEnabled(false);
        // A HorizontalScrollView holds a single direct child, so every item goes into mLayout
        // rather than into this view.
        addView(this.mLayout);

        // Items appear left to right in call order. The tag argument, not the label, is what
        // identifies each button to the callback.
        initItemView("scene", getContext().getResources().getString(R.string.ui_proedit_main_scene), R.drawable.ui_scn_btn);
        initItemView("filter", getContext().getResources().getString(R.string.ui_proedit_main_filter), R.drawable.ui_filter_btn);
        initItemView("font", getContext().getResources().getString(R.string.ui_proedit_main_font), R.drawable.ui_text_btn);
        initItemView("crop", getContext().getResources().getString(R.string.edit), R.drawable.ui_crop);
        initItemView("sketch", getContext().getResources().getString(R.string.ui_proedit_main_sketch), R.drawable.gr_sketch);

        // Both branches register the same "zimu" tag and label; the locale check only chooses
        // between two icons.
        if (DensityUtil.isChineseLocale()) {
            initItemView("zimu", getContext().getString(R.string.FunText), R.drawable.gr_cooltext);
        }else{
            initItemView("zimu", getContext().getString(R.string.FunText), R.drawable.gr_cooltext_en);
        }

        // This item is added only when the check passes, so its tag can be missing from the strip.
        // Its label is a fixed literal rather than a string resource.
        if (DensityUtil.isWordInWordEnabled()){
            initItemView("wordinword", "\u5b57\u4e2d\u5b57", R.drawable.gr_playtext);
        }

        initItemView("mosaic", getContext().getResources().getString(R.string.ui_proedit_main_mosaic), R.drawable.ui_mosaic_btn);
        initItemView("adjust", getContext().getResources().getString(R.string.ui_proedit_main_adjust), R.drawable.adjust);
        initItemView("light", getContext().getResources().getString(R.string.ui_proedit_main_light), R.drawable.ui_light_btn);
        initItemView("lightPen", getContext().getResources().getString(R.string.ui_proedit_main_lightpen), R.drawable.ui_light_pen_btn);
        initItemView("stretch", getContext().getString(R.string.ui_proedit_main_stretch), R.drawable.ui_stretch);
        initItemView("border", getContext().getString(R.string.ui_proedit_main_border), R.drawable.ui_border);
        initItemView("draw", getContext().getString(R.string.ui_proedit_main_graffiti), R.drawable.draw);
        initItemView("tag", getContext().getString(R.string.tag_tag), R.drawable.addtag);
    }

    /**
     * Every item gets the same colors, background and listener setup. The touch listener receives
     * both the bar and the item, while the click listener receives only the bar.
     */
    private void initItemView(String tag, String name, int res) {
        ItemView fitem = new ItemView(getContext(), null);
        fitem.setIconRes(res);
        fitem.setIconColor(-12961222);
        fitem.setTextColor(-12961222);
        fitem.setText(name);
        fitem.setTag(tag);
        fitem.setBackgroundDrawable(getResources().getDrawable(R.drawable.item_horizon_btn));
        fitem.setClickable(true);
        fitem.setOnTouchListener(new FreeItemTouchListener(this, fitem));
        fitem.setOnClickListener(new FreeItemClickListener(this));
        this.mLayout.addView(fitem);
    }

    public void setMode(Compose2ProeditFreeBottomBar$EImgMode m) {
        this.mMode = m;
    }

    /**
     * Compose2ProeditBar registers itself here; until this is called, listener stays null.
     */
    public void setItemSelectedCallback(ItemSelectedCallback callback) {
        this.listener = callback;
    }
}
