/*
 * Inflates the mask layout into itself and adds no behaviour. The one-argument constructor
 * delegates with null attributes, so code and XML construction inflate the same layout.
 */
package com.calmedex.view.compose2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.garrodor.amazingphotoeditor.R;

public class Compose2MaskView extends FrameLayout {

    public Compose2MaskView(Context context) {
        this(context, null);
    }

    public Compose2MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflate.inflate(R.layout.view_compose_mask, this, true);

    }
}
