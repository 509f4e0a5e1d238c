/*
 * Draws a rounded track filled green or grey by one boolean, with a white knob at the right end
 * when on and at the left when off. Taps flip the boolean through setState, which redraws.
 */
package com.brinedor.beautyui.gpuimage.sample.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a track, green when on and grey when off, with the knob at that end. A tap turns
 * it over and tells the listener; setState only shows a state.
 */
public class SlideSwitch extends View implements View.OnClickListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean state;
    private SlideListener listener;

    public interface SlideListener {
        void open();

        void close();
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores and redraws without calling the listener, so code can show an initial state
     * without a callback.
     */
    public void setState(boolean state) {
        this.state = state;
        invalidate();
    }

    public boolean isOpen() {
        return state;
    }

    @Override
    public void onClick(View v) {
        // The state flips before the listener call is chosen, so open() follows a tap that turns
        // it on and close() one that turns it off.
        setState(!state);
        if (listener != null && state) {
            listener.open();
        } else if (listener != null) {
            listener.close();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height is both the corner radius and the knob's centre offset, and the knob is
        // 80% of it: a 60 px-high view gives radius 30 and a knob of radius 24.
        float radius = getHeight() / 2f;
        track.set(0, 0, getWidth(), getHeight());
        paint.setColor(state ? Color.rgb(76, 175, 80) : Color.GRAY);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(state ? getWidth() - radius : radius, radius, radius * 0.8f, paint);
    }
}
