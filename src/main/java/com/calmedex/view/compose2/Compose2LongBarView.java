/*
 * Inflates the long bar layout into itself and adds no behaviour. Its only constructor takes
 * attributes, so it is built from XML.
 */
package com.calmedex.view.compose2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.garrodor.amazingphotoeditor.R;

public class Compose2LongBarView extends FrameLayout {

    public Compose2LongBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflate.inflate(R.layout.view_compose_long_bar, this, true);

    }
}
