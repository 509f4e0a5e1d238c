/*
 * Inflates the module bar layout and, during construction, resizes its sub container from the
 * screen width.
 */
package com.calmedex.view.compose2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garrodor.amazingphotoeditor.R;

import unnamed.DensityUtil;

public class Compose2ModuleBarView extends FrameLayout {

    View ly_module_sub_container;

    public Compose2ModuleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflate.inflate(R.layout.view_compose_module_bar, this, true);

        ly_module_sub_container = findViewById(R.id.ly_module_sub_container);
        // Takes three quarters of the screen width, computed in float before truncating; for
        // example, 1080 becomes 810.
        int screenWidth= (int) (DensityUtil.getScreenWidth(getContext()) * 3 / 4.0f);
        // dipToPx converts that value as dp to pixels before it is written into the layout params,
        // and requestLayout makes the new width take effect.
        ly_module_sub_container.getLayoutParams().width =DensityUtil.dipToPx(getContext(),screenWidth);
        ly_module_sub_container.requestLayout();

    }
}
