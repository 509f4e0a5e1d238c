/*
 * Draws a pulsing marker: two filled circles grow from the centre 0.4 px per frame and fade from
 * opaque to clear, staying half a cycle apart. The view redraws itself every 3 ms.
 */
package com.brinedor.fotoproedit.activity.tagtag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class  TagCircleWaveView extends View{

    private Paint mSolidPaint;
    private Paint mSolidPaint2;
    
    private float viewWidth;
    private float changeRadius;
    private float changeRadius2;
    
    private float centerX;
    private float centerY;
    
    private float maxRadius;
    
    public TagCircleWaveView(Context paramContext,AttributeSet attrs) {
        super(paramContext,attrs);
        init();
    }
    public TagCircleWaveView(Context paramContext) {
        super(paramContext);
        init();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width is read, so the view is expected to be square. At 15dp on a density-2
        // screen the width is 30, the maximum radius 7.5, and the second ring starts at 3.75.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        centerX = viewWidth/2;
        centerY = viewWidth/2;
        maxRadius = (viewWidth/4);
        changeRadius = 0;
        changeRadius2 = maxRadius/2;
    }
    
    private void init () {
        mSolidPaint = new Paint();
        mSolidPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // With FILL_AND_STROKE, the 10-pixel stroke adds 5 pixels to each circle's drawn radius.
        mSolidPaint.setStrokeWidth(10.0f);
        mSolidPaint.setAntiAlias(true);
        mSolidPaint.setColor(Color.rgb(64, 64, 64));
        
        mSolidPaint2 = new Paint();
        mSolidPaint2.setStyle(Paint.Style.FILL_AND_STROKE);
        mSolidPaint2.setStrokeWidth(10.0f);
        mSolidPaint2.setAntiAlias(true);
        mSolidPaint2.setColor(Color.rgb(64, 64, 64));
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        changeRadius += 0.4f;
        changeRadius2 += 0.4f;
        // Alpha falls linearly with radius, 255 at the centre and 0 at maxRadius. Once a radius
        // passes maxRadius it restarts at 0 fully opaque.
        int mAlpha = (int) ((1- (changeRadius/maxRadius))*255);
        int mAlpha2 = (int) ((1- (changeRadius2/maxRadius))*255);
        if (changeRadius>maxRadius) {
            changeRadius = 0;
            mAlpha = 255;
        }
        if (changeRadius2 > maxRadius) {
            changeRadius2 = 0;
            mAlpha2 = 255;
        } 
         mSolidPaint.setAlpha(mAlpha);
         canvas.drawCircle(centerX, centerY, changeRadius, mSolidPaint);
         
         mSolidPaint2.setAlpha(mAlpha2);
         canvas.drawCircle(centerX, centerY, changeRadius2, mSolidPaint2);
         this.postInvalidateDelayed(3);
    }
    
}
