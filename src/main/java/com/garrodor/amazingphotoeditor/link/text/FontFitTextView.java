/*
 * Shrinks the label's text after each layout so that one line fits the inner width, starting from
 * the size given at construction and stepping down 1 px at a time to no less than 8 px.
 */
package com.garrodor.amazingphotoeditor.link.text;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line label whose text shrinks, down to 8 px, until it fits the label's width.
 */
public class FontFitTextView extends TextView {
    private float maxTextSize;

    public FontFitTextView(Context context) {
        this(context, null);
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        setSingleLine();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left - getPaddingLeft() - getPaddingRight();
        // Measures from the largest size every time, so the text can grow back when it gets
        // shorter or the label gets wider.
        float size = maxTextSize;
        float current = getTextSize();
        getPaint().setTextSize(size);
        while (width > 0 && size > 8 && getPaint().measureText(getText().toString()) > width) {
            size--;
            getPaint().setTextSize(size);
        }
        getPaint().setTextSize(current);
        // Setting the size asks for a new layout, so it is applied only when it changed, which
        // keeps layouts from repeating.
        if (size != current) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
