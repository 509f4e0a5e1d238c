/*
 * Paints sixteen fixed colours as a grid of two lines of eight, dividing the view's width and
 * height evenly, and colorAt maps a point back to the same grid. Touch down reports begin; lifting
 * reports the colour under the finger and then end; cancel reports only end.
 * setMaxSizeWithDoubleLine sets the size that measuring asks for.
 */
package com.calmedex.view.compose2.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.TouchListener;

/**
 * Colour swatches in two lines within the size given; a tapped swatch's colour goes to the
 * listener, with the start and end of each touch.
 */
public class ColorSelectView extends View {
    /**
     * onDraw and colorAt both take length / 2 per line, so with an odd count the last colour would
     * be drawn in a third line below the view and could never be picked.
     */
    static final int[] COLORS = {Color.WHITE, Color.BLACK, 0xff808080, 0xffe53935, 0xfffb8c00, 0xfffdd835, 0xff43a047, 0xff00897b,
            0xff039be5, 0xff3949ab, 0xff8e24aa, 0xffd81b60, 0xff6d4c41, 0xfff8bbd0, 0xffb3e5fc, 0xffc8e6c9};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxWidth;
    private int maxHeight;
    private TouchListener listener;

    public ColorSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The swatches fill this size, half of them in each line. */
    public void setMaxSizeWithDoubleLine(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        // The new size takes effect only through another measure pass.
        requestLayout();
    }

    public void setOnColorSelectorListener(TouchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until a positive width is set, the view measures like a plain View; resolveSize keeps
        // the requested size within the parent's limits.
        if (maxWidth > 0) {
            setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** The colour of the swatch at this point. */
    public int colorAt(float x, float y) {
        int perLine = COLORS.length / 2;
        // Proportional column, clamped to the grid: on a 400 px wide view, x = 130 gives (int)(130
        // * 8 / 400) = 2; x at or past the right edge clamps to 7 and a negative x to 0.
        int column = Math.min(perLine - 1, Math.max(0, (int) (x * perLine / getWidth())));
        int line = y < getHeight() / 2f ? 0 : 1;
        return COLORS[line * perLine + column];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int perLine = COLORS.length / 2;
        float width = getWidth() / (float) perLine;
        float height = getHeight() / 2f;
        for (int i = 0; i < COLORS.length; i++) {
            paint.setColor(COLORS[i]);
            float left = width * (i % perLine);
            float top = height * (i / perLine);
            // Each swatch is inset 1 px per side, leaving 2 px gaps between neighbours.
            canvas.drawRect(left + 1, top + 1, left + width - 1, top + height - 1, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event means no further events of that touch arrive.
        if (listener == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            listener.TouchBegin();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            listener.onColorSelector(colorAt(event.getX(), event.getY()));
            listener.TouchEnd();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            listener.TouchEnd();
        }
        // Claiming the down event keeps the up event coming even if the finger ends outside the
        // view; colorAt clamps that point onto the grid.
        return true;
    }
}
