package com.brinedor.onLineImage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * The icon button of a material row; its image, bundled or online, is loaded into it by the row's
 * image worker.
 */
public class ImageButtonOnLine extends ImageButton {

    public ImageButtonOnLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
