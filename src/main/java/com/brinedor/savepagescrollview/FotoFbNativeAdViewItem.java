package com.brinedor.savepagescrollview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Ad stand-in: the save page's Facebook native ad cell, whose ad network cannot be had here. No ad
 * loads, so the cell stays empty.
 */
public class FotoFbNativeAdViewItem extends FrameLayout {

    public FotoFbNativeAdViewItem(Context context) {
        super(context);
    }

    public void setData() {
    }
}
