/*
 * Keeps a one-line label fitted: the size last set is the largest, and whenever the text, width or
 * size changes, the text shrinks 1 px at a time until it fits or reaches half that size.
 */
package com.garrodor.amazingphotoeditor.mainpage;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line label whose text shrinks, down to half its size, until it fits the label's width.
 */
public class MainFontFitTextView extends TextView {

    private float maxTextSize;

    public MainFontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        setSingleLine();
    }

    /** The size given is the largest the text is shown at. */
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
        fitText(getWidth());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(w);
    }

    private void fitText(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        // Also covers calls made during TextView's own construction, before maxTextSize is read,
        // and before the view has a width.
        if (available <= 0 || maxTextSize == 0) {
            return;
        }
        // Measures on a copy, so measuring never changes the size on screen.
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        String text = getText().toString();
        while (size > maxTextSize / 2 && paint.measureText(text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        // Calls the parent directly so the fitted size is not recorded as the new largest; e.g. a
        // largest size of 40 never goes below 20.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
