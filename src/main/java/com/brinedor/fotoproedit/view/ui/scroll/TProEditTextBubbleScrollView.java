/*
 * Shows a horizontal strip of bubble items with the scroll bar hidden, inside one horizontal
 * LinearLayout that the scroll view wraps. Each item carries an icon, a background, a font and its
 * index as the view tag. The item added with index 0 starts selected and is stored in
 * mCurSelectedItem. Two items are added during construction, and each gets a BubbleClickListener
 * built with this view.
 */
package com.brinedor.fotoproedit.view.ui.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.garrodor.amazingphotoeditor.R;
import com.brinedor.fotoproedit.model.FontInfo;

import unnamed.BubbleClickListener;
import unnamed.BubbleSelectListener;
import com.brinedor.fotoproedit.manager.TCustomFontManager;

public class TProEditTextBubbleScrollView extends HorizontalScrollView {

    /**
     * Set by addItem when an item with index 0 is added; public, so other classes can read or
     * replace it.
     */
    public BubbleItemView mCurSelectedItem;
    private LinearLayout mLayout;
    private static final String TAG = "TProEditTextBubbleScrollView";
    public BubbleSelectListener listener;

    public void setCallback(BubbleSelectListener listener){
        this.listener = listener;
    }

    public TProEditTextBubbleScrollView(Context context) {
        super(context);
        init();
    }

    public TProEditTextBubbleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this, so mLayout exists before the first addItem call, which needs it
     * non-null.
     */
    private final void init() {
        this.mLayout = new LinearLayout(getContext());
        this.mLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.mLayout.setOrientation(LinearLayout.HORIZONTAL);
        TCustomFontManager fontLoader = TCustomFontManager.getInstance();
        setHorizontalScrollBarEnabled(false);
        addView(this.mLayout);

        // Index 0 makes this item the initial selection.
        this.addItem(R.drawable.origin, 0, fontLoader.getTextFontByName("sans"));
        this.addItem(R.drawable.bubble1,1,fontLoader.getTextFontByName("HEADOH"));
    }

    public void addItem(int iconRes, int  index,FontInfo info) {
        // If any step throws, the error is logged and the item is not added to the layout.
        try {
            BubbleItemView itemView = new BubbleItemView(getContext(),null);
            itemView.setIconRes(iconRes);
            itemView.setTag(index);
            itemView.setBackgroundResource(R.drawable.item_horizon_btn);
            itemView.setFont(info);
            itemView.setClickable(true);
            // the first item starts out selected
            if(index == 0){
                itemView.setSelected(true);
                mCurSelectedItem = itemView;
            }else{
                itemView.setSelected(false);
            }

            // Each item gets its own listener instance, which holds a reference to this view.
            itemView.setOnClickListener(new BubbleClickListener(this));
            this.mLayout.addView(itemView);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
