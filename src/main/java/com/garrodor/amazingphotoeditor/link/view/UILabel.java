/*
 * A FontFitTextView subclass with no behaviour of its own that exposes the three standard view
 * constructors.
 */
package com.garrodor.amazingphotoeditor.link.view;

import android.content.Context;
import android.util.AttributeSet;

import com.garrodor.amazingphotoeditor.link.text.FontFitTextView;

public class UILabel extends FontFitTextView {
    public UILabel(Context context) {
        super(context);
    }

    public UILabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UILabel(Context context, AttributeSet attrs, int defStyle) {
        // Ignores defStyle and delegates to the two-argument constructor.
        this(context, attrs);
    }
}
