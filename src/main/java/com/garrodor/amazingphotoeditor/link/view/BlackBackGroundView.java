package com.garrodor.amazingphotoeditor.link.view;

import android.content.Context;
import android.view.View;

/**
 * A half-dark veil over a photo picked for a swap.
 */
public class BlackBackGroundView extends View {

    public BlackBackGroundView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
    }
}
