/*
 * Lays out a palette from ColorItemProvider as a grid of solid swatches and turns the finger
 * position into a chosen colour. setMaxSizeWithMultyLine must run first. It fetches the colours
 * and sets the row count, swatch size and per-row count, which onTouchEvent later reads to map a
 * touch to a list index. While the finger is down, the picked colour goes to the
 * MultyColorCallback and appears in one of two floating indicators. Lifting, cancelling or any
 * other action hides both indicators and ends the selection.
 */
package com.brinedor.wiw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.garrodor.amazingphotoeditor.R;

import java.util.List;

import unnamed.ColorItemProvider;
import unnamed.MultyColorCallback;
import unnamed.ColorItem;

public class TMultyColorView extends FrameLayout {

    /**
     * Holds the swatch views. Each call to setMaxSizeWithMultyLine empties and refills it.
     */
    FrameLayout  colorContainer ;

    /**
     * There are two indicator pairs: the container is moved and shown, and the inner Bg view
     * carries the colour. The unsuffixed pair serves rows below the first; the pair ending in 1
     * serves the first row.
     */
    FrameLayout indicateBg;
    FrameLayout indicateContainer;
    FrameLayout indicateBg1;
    FrameLayout indicateContainer1;



    List<ColorItem> colorItems;

    /**
     * Grid geometry, all written by setMaxSizeWithMultyLine and read by onTouchEvent. These
     * defaults stay in place until that call.
     */
    int mLineCount =1;
    int itemWidth =0;
    int maxPerLineCount = 0;
    int lineHeight = 0;

    /**
     * Width the swatches actually cover. It can be less than the width passed in, because
     * itemWidth is truncated to whole pixels.
     */
    int colorAreaWidth;

    private MultyColorCallback lisener;

    public void setOnMultyColorSelectorLisener(MultyColorCallback lisnr)
    {
        this.lisener = lisnr;
    }

    public TMultyColorView(Context context) {
        super(context);
        initView(context);
    }

    public TMultyColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TMultyColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        LayoutInflater infalInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        infalInflater.inflate(R.layout.multy_color_view, this, true);

        colorContainer =(FrameLayout) findViewById(R.id.layout_color_container);

        indicateBg = (FrameLayout) findViewById(R.id.indicate_color );
        indicateContainer = (FrameLayout) findViewById(R.id.layout_color_indicate);

        indicateBg1 = (FrameLayout) findViewById(R.id.indicate_color_1 );
        indicateContainer1 = (FrameLayout) findViewById(R.id.layout_color_indicate_1);

    }

    /**
     * Splits the palette over lineCountNum rows inside a w by h area. For example, 25 colours, 2
     * rows, w=500 and h=80 give lineHeight 40 and 13 swatches per row. Each swatch is 38 px wide
     * (500/13 = 38.46, truncated), so the grid covers 494 px.
     */
    public void setMaxSizeWithMultyLine(int lineCountNum, int w, int h)
    {
        // Clears earlier swatches so that repeated calls do not stack a second grid on top of the
        // first.
        colorContainer.removeAllViews();

        mLineCount = lineCountNum;
        colorItems = ColorItemProvider.getColors();

        lineHeight = h/mLineCount;

        // Ceiling division: rows are filled from the top, so only the last row can be short. With
        // 25 colours and 2 rows, 25/2 = 12 with remainder 1, giving 13 per row.
        maxPerLineCount = colorItems.size()/mLineCount;

        if(colorItems.size()%mLineCount != 0 ) {
            maxPerLineCount++;
        }

        itemWidth = (int) (w / ((float) maxPerLineCount));

        colorAreaWidth = itemWidth*maxPerLineCount ;

        getLayoutParams();

        for(int i = 0 ; i < colorItems.size(); i++)
        {
            // Swatches fill row by row. In the example, i=15 falls in row 1 at column 2.
            int lineIndex = i/maxPerLineCount;
            ColorItem item = colorItems.get(i);
            FrameLayout colorImageView = new FrameLayout(getContext());
            colorImageView.setBackgroundColor(item.getColor());

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)colorImageView.getLayoutParams();
            if(lp == null) {
                // Each swatch is placed with LEFT|TOP gravity and absolute margins inside the
                // FrameLayout. Swatch i=15 in the example gets leftMargin 76 and topMargin 40.
                lp = new FrameLayout.LayoutParams(itemWidth,lineHeight,Gravity.LEFT | Gravity.TOP);
                lp.width = itemWidth;
                lp.height = lineHeight;
                lp.leftMargin = (i%maxPerLineCount)*itemWidth;
                lp.topMargin = lineIndex*lineHeight;
                colorImageView.setLayoutParams(lp);
            }
            else {
                lp.gravity = Gravity.LEFT | Gravity.TOP;

                lp.width = itemWidth;
                lp.height = lineHeight;

                lp.leftMargin = (i%maxPerLineCount)*itemWidth;
                lp.topMargin = lineIndex*lineHeight;
            }

            colorContainer.addView(colorImageView);
            colorImageView.requestLayout();
        }

        requestLayout();
    }

    /**
     * Maps each touch to a swatch index using the geometry from setMaxSizeWithMultyLine. On down
     * and move it reports that colour and moves an indicator over it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean bhideIndicate = false;
        // -1 marks events with no usable position. It fails the touchX >= 0 test below, so only
        // down and move events can pick a colour.
        float touchX = -1 ;
        float touchY = -1;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                if(lisener != null) {
                    lisener.onColorSelectStart();
                }
                break;

            case MotionEvent.ACTION_UP:
                bhideIndicate = true;
                if(lisener != null) {
                    lisener.onColorSelectEnd();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                break;
            // Cancel and any multi-pointer action end the selection just like a lift does.
            default:
                touchX = -1;
                bhideIndicate = true;
                if(lisener!= null) {
                    lisener.onColorSelectEnd();
                }
                break;
        }

        int left = colorContainer.getLeft();
        int right = colorContainer.getRight();

        int top = colorContainer.getTop();
        int bottom = colorContainer.getBottom();

        boolean bPreSetColor = false;

        // The bounds come from the container's edges inside this view, the same space as the touch
        // coordinates.
        if(touchX >= 0 && touchX >= left && touchX <= right  && touchY >= top && touchY <= bottom) {
            bPreSetColor = true;
        }

        if(bPreSetColor && colorItems.size() != 0)
        {
            int verticalIndex;


            verticalIndex = (int) touchY / lineHeight;

            // The column is clamped to the last column, so touches past the grid's right edge map
            // to it. With 13 per row and itemWidth 38, x=200 and y=50 give row 1, column 5, index
            // 18.
            int index = Math.min((int) (touchX / itemWidth), maxPerLineCount - 1) + verticalIndex * maxPerLineCount;

            // Only the short last row can yield an index past the list. Example: x=480, y=60,
            // right=500 gives column 12 and index 25. The offset is 20/38 = 0, so the index is
            // clamped to 24, the last colour.
            if (index >= colorItems.size()) {
                int offset = (int) (right - touchX) / itemWidth;
                index -= offset;

                if (index >= colorItems.size()) {
                    index = colorItems.size() - 1;
                }
            }

            if (index < colorItems.size()) {
                int curColor = colorItems.get(index).getColor();

                if (lisener != null) {
                    lisener.onColorSelected(curColor);
                }
                indicateBg.setBackgroundColor(curColor);
                indicateBg1.setBackgroundColor(curColor);
                // In lower rows the indicator's bottom edge sits on the top edge of the touched
                // row. For the first row the other indicator is placed at lineHeight, the bottom
                // edge of that row.
                if (verticalIndex > 0) {
                    indicateContainer1.setVisibility(View.INVISIBLE);
                    indicateContainer.setVisibility(View.VISIBLE);

                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicateContainer.getLayoutParams();
                    // Centres the indicator horizontally on the finger.
                    lp.leftMargin = (int) (touchX - lp.width / 2);
                    lp.topMargin = verticalIndex * lineHeight - lp.height;
                    indicateContainer.requestLayout();
                } else {
                    indicateContainer.setVisibility(View.INVISIBLE);
                    indicateContainer1.setVisibility(View.VISIBLE);

                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicateContainer1.getLayoutParams();
                    lp.leftMargin = (int) (touchX - lp.width / 2);
                    lp.topMargin = lineHeight ;
                    indicateContainer1.requestLayout();
                }
            }
        }

        // Runs after the colour update, so a lift or cancel always leaves both indicators hidden.
        if(bhideIndicate) {
            indicateContainer.setVisibility(View.INVISIBLE);
            indicateContainer1.setVisibility(View.INVISIBLE);
        }

        // Consuming every event, including down, keeps the move and up events of the gesture
        // coming to this view.
        return true;
    }

}
