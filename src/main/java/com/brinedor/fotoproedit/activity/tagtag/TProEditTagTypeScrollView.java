package com.brinedor.fotoproedit.activity.tagtag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.R;

import unnamed.CategoryListener;
import unnamed.StyleItemListener;

/**
 * The category bar: one item per tag type, modern chosen at start. A tap on another category
 * chooses it; a tap on the chosen one hides or shows its style bar.
 */
public class TProEditTagTypeScrollView extends HorizontalScrollView implements View.OnClickListener {
    /** The tag types of the items, in the order of R.array.tag_categories. */
    private static final int[] TAG_TYPES = {201, 206, 203, 200, 205, 202, 204};

    private View mCurSelectedItem;
    private CategoryListener mListener;
    private StyleItemListener mTagItemListener;

    public TProEditTagTypeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        LinearLayout layout = new LinearLayout(context);
        addView(layout);
        String[] names = getResources().getStringArray(R.array.tag_categories);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < TAG_TYPES.length; i++) {
            TextView item = new TextView(context);
            item.setText(names[i]);
            item.setTag(TAG_TYPES[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, 0, padding, 0);
            item.setBackgroundResource(R.drawable.item_horizon_btn);
            item.setOnClickListener(this);
            layout.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        mCurSelectedItem = layout.getChildAt(0);
        mCurSelectedItem.setSelected(true);
    }

    public void setListener(CategoryListener listener) {
        mListener = listener;
    }

    public void setTagItemListener(StyleItemListener listener) {
        mTagItemListener = listener;
    }

    /** Marks the chosen category as shown (or not) when its style bar comes back (or goes). */
    public void initItemSelect(boolean selected) {
        mCurSelectedItem.setSelected(selected);
    }

    @Override
    public void onClick(View v) {
        if (v == mCurSelectedItem) {
            v.setSelected(!v.isSelected());
            mTagItemListener.onStyleBarToggled(v.isSelected());
            return;
        }
        if (!mCurSelectedItem.isSelected()) {
            mTagItemListener.onStyleBarToggled(true);
        }
        mCurSelectedItem.setSelected(false);
        mCurSelectedItem = v;
        v.setSelected(true);
        mListener.onCategorySelected((Integer) v.getTag());
    }
}
