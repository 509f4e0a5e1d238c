/*
 * Adds no behaviour to DecorateLabel; it only forwards the three standard view constructors.
 */
package com.garrodor.amazingphotoeditor.link.view;

import android.content.Context;
import android.util.AttributeSet;

public class LocationLabel extends DecorateLabel {
    public LocationLabel(Context context) {
        super(context);
    }

    public LocationLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocationLabel(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is dropped, and the two-argument constructor does the work.
        this(context, attrs);
    }
}
