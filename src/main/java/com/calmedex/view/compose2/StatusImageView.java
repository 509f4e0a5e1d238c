package com.calmedex.view.compose2;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Icon slot of a link style page: the strip icon with its selected frame.
 */
public class StatusImageView extends com.calmedex.view.StatusImageView {

    public StatusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
