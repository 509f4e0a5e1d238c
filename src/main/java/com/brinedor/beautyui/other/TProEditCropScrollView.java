/*
 * Builds one button per ratio pair in a single horizontal row; each button carries its pair as its
 * tag, and a tap hands the two numbers to the callback set with setCallback, if any.
 */
package com.brinedor.beautyui.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.garrodor.amazingphotoeditor.R;

import unnamed.CropScrollCallback;

/**
 * Row of crop ratios: free, 1:1, 3:4, 4:3, 9:16 and 16:9. A tapped ratio goes to the callback.
 */
public class TProEditCropScrollView extends HorizontalScrollView implements View.OnClickListener {
    /**
     * {0, 0} is the free ratio and shows the crop_free string; every other pair shows as x:y.
     */
    private static final int[][] RATIOS = {{0, 0}, {1, 1}, {3, 4}, {4, 3}, {9, 16}, {16, 9}};
    private CropScrollCallback callback;

    public TProEditCropScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        for (int[] ratio : RATIOS) {
            Button button = new Button(context);
            button.setText(ratio[0] == 0 ? getResources().getString(R.string.crop_free) : ratio[0] + ":" + ratio[1]);
            button.setTag(ratio);
            button.setOnClickListener(this);
            row.addView(button);
        }
        addView(row);
    }

    public void setCallback(CropScrollCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The tag set in the constructor is the ratio pair itself.
        int[] ratio = (int[]) v.getTag();
        if (callback != null) {
            callback.onRatioSelected(ratio[0], ratio[1]);
        }
    }
}
