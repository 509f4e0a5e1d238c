/*
 * Draws the image as usual and, while selected, an orange stroke around the view's bounds.
 * setIsSelected stores the flag and asks for a redraw.
 */
package com.calmedex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Icon of a strip item; a selected one is framed.
 */
public class StatusImageView extends ImageView {
    private final Paint framePaint = new Paint();
    private boolean isSelected;

    public StatusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.rgb(255, 140, 0));
        // 4dp in pixels, e.g. 12 px at density 3.
        framePaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected) {
            // Drawn after super.onDraw, so the frame lies over the image.
            canvas.drawRect(0, 0, getWidth(), getHeight(), framePaint);
        }
    }
}
