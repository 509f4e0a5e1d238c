package com.calmedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The layer of the strip collage over its photos, where a photo being moved is shown.
 */
public class ImagesMovingView extends View {

    public ImagesMovingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
