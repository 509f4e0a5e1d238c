package com.calmedex.view.compose2.pager;

import android.content.Context;

import unnamed.DensityUtil;
import unnamed.LineItemInfo;

/**
 * How many items of a size, with their spacing, fit in one line of the screen.
 */
public class TPageLine {

    public static LineItemInfo calcLineItem(Context context, int itemDp, int spacingDp) {
        return calcLineItem(context, itemDp, spacingDp, 1.0f);
    }

    /** floor(screen width in dp / ((item + spacing) * scale)), at least 1. */
    public static LineItemInfo calcLineItem(Context context, int itemDp, int spacingDp, float scale) {
        int count = (int) (DensityUtil.getScreenWidth(context) / ((itemDp + spacingDp) * scale));
        return new LineItemInfo(Math.max(1, count));
    }
}
