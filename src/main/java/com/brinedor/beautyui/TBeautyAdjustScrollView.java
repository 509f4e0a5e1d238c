/*
 * Fills a horizontal strip with one beauty group's tools, tags each item with its edit type and
 * keeps one item selected; getCurentEditType rebuilds the strip and returns the first type, and
 * later taps report their type through the ScrollCallback.
 */
package com.brinedor.beautyui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.garrodor.amazingphotoeditor.R;

import unnamed.FilterConstants;
import unnamed.ScrollCallback;

/**
 * Strip of the beauty tools of one group, the skin tools or the face-shape tools. A tapped tool is
 * selected and reported to the callback with its edit type.
 */
public class TBeautyAdjustScrollView extends HorizontalScrollView implements View.OnClickListener {
    /**
     * Parallel to SKIN_NAMES: entry i is labelled by SKIN_NAMES[i], so both arrays must keep the
     * same length and order; FACE_TOOLS pairs with FACE_NAMES the same way.
     */
    private static final int[] SKIN_TOOLS = {FilterConstants.SOFTNESS, FilterConstants.SKIN_WHITE, FilterConstants.SKIN_TONE,
            FilterConstants.SKIN_DETAIL, FilterConstants.QUDOU, FilterConstants.EYE_BAG};
    private static final int[] SKIN_NAMES = {R.string.tool_softness, R.string.tool_skin_white, R.string.tool_skin_tone,
            R.string.tool_skin_detail, R.string.tool_acne, R.string.tool_eye_bag};
    private static final int[] FACE_TOOLS = {FilterConstants.SLIM_FACE, FilterConstants.BIG_EYE, FilterConstants.SLIM_NOSE,
            FilterConstants.NOSE, FilterConstants.BRIGHT_EYE};
    private static final int[] FACE_NAMES = {R.string.tool_slim_face, R.string.tool_big_eye, R.string.tool_slim_nose,
            R.string.tool_nose, R.string.tool_bright_eye};

    private final LinearLayout row;
    private ScrollCallback callback;

    public TBeautyAdjustScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A HorizontalScrollView takes a single child, so every item goes into this one row.
        row = new LinearLayout(context);
        addView(row);
        setHorizontalScrollBarEnabled(false);
    }

    public void setCallback(ScrollCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows the skin tools (true) or the face-shape tools (false) with the first one selected, and
     * returns its edit type.
     */
    public int getCurentEditType(boolean skinTools) {
        int[] types = skinTools ? SKIN_TOOLS : FACE_TOOLS;
        int[] names = skinTools ? SKIN_NAMES : FACE_NAMES;
        // Clearing first makes a group switch replace the items instead of appending to them.
        row.removeAllViews();
        for (int i = 0; i < types.length; i++) {
            BeautyAdjutItemView item = new BeautyAdjutItemView(getContext());
            item.setResourceID(getResources().getString(names[i]), R.drawable.beauty_tool);
            // The tag carries the edit type that onClick reads back; tapping the second skin item,
            // for example, reports SKIN_WHITE.
            item.setTag(types[i]);
            item.setOnClickListener(this);
            row.addView(item);
        }
        // This relies on the group's arrays being non-empty; the skin group has six entries and
        // the face group five.
        row.getChildAt(0).setSelected(true);
        return types[0];
    }

    @Override
    public void onClick(View v) {
        // Deselects every other item, so only the tapped one stays selected.
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setSelected(row.getChildAt(i) == v);
        }
        if (callback != null) {
            callback.onToolSelected((Integer) v.getTag());
        }
    }
}
