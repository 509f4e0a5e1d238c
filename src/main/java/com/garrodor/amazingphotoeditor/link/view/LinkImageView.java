/*
 * Draws the photo as an ImageView does and, while the view is selected, a 3 dp rectangle outline
 * over it along the view's edges.
 */
package com.garrodor.amazingphotoeditor.link.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A photo slot of a strip block; a selected one is framed.
 */
public class LinkImageView extends ImageView {
    private final Paint framePaint = new Paint();

    public LinkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.rgb(0, 122, 255));
        // The stroke width is in pixels, so density turns 3 dp into device pixels, e.g. 9 px at
        // density 3.
        framePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), framePaint);
        }
    }
}
