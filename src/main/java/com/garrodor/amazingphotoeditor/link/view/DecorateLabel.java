/*
 * Draws a dot in the text colour inside extra left padding that is one text size wide, centred
 * vertically.
 */
package com.garrodor.amazingphotoeditor.link.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A label with a round mark before its text.
 */
public class DecorateLabel extends UILabel {
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DecorateLabel(Context context) {
        this(context, null);
    }

    public DecorateLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(getPaddingLeft() + (int) getTextSize(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Read on each draw, so the dot follows changes to the text colour.
        markPaint.setColor(getCurrentTextColor());
        float radius = getTextSize() / 4;
        // With 24 px text and no earlier padding: the padding is 24, the radius 6, and the dot is
        // centred at x 12, spanning 6 to 18.
        canvas.drawCircle(getPaddingLeft() - 2 * radius, getHeight() / 2f, radius, markPaint);
    }
}
