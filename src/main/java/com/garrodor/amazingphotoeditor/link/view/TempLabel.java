/*
 * Adds nothing to DecorateLabel beyond forwarding the three standard view constructors.
 */
package com.garrodor.amazingphotoeditor.link.view;

import android.content.Context;
import android.util.AttributeSet;

public class TempLabel extends DecorateLabel {
    public TempLabel(Context context) {
        super(context);
    }

    public TempLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TempLabel(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is ignored; construction goes through the two-argument form.
        this(context, attrs);
    }
}
