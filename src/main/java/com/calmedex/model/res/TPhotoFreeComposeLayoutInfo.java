package com.calmedex.model.res;

import android.graphics.Point;

/**
 * One photo slot of a free collage layout, on a canvas 306 px wide.
 */
public class TPhotoFreeComposeLayoutInfo {
    /** Centre of the slot. */
    public Point position;
    public boolean isCenterAlignMode;
    /** Rotation in radians. */
    public float rotateRadius;
    public float scale;
}
