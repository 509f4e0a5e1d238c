/*
 * Draws one circle per page of the pager's adapter in a row, each with a radius of a quarter of
 * the view's height and spaced four radii apart, filled blue for the current item and outlined
 * grey otherwise. setViewPager registers this view as the pager's page-change listener, so each
 * page selection triggers a redraw. The page count is read from the adapter at every draw.
 */
package com.calmedex.view.compose2.indicate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewPager, the current page's filled; follows the pager's page changes.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private boolean centered;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            // The previous pager is unhooked so that it stops redrawing this view.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        invalidate();
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    /** The pager's adapter changed its pages: count the dots again. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public int getPageCount() {
        // With no pager, or a pager without an adapter, the count is 0 and nothing is drawn.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        float radius = getHeight() / 4f;
        float step = radius * 4;
        // Centred case, e.g. width 300 and height 20: radius 5, step 20, and five pages span 100,
        // so drawing starts at 100. Otherwise drawing starts at the left edge.
        float left = centered ? (getWidth() - step * count) / 2 : 0;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == viewPager.getCurrentItem() ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i == viewPager.getCurrentItem() ? Color.rgb(0, 122, 255) : Color.GRAY);
            // Each circle sits in the middle of its own step-wide slot.
            canvas.drawCircle(left + step * i + step / 2, getHeight() / 2f, radius, paint);
        }
    }

    /**
     * Only whole-page selections redraw; drag progress is ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
