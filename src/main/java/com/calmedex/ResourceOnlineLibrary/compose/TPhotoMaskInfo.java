package com.calmedex.ResourceOnlineLibrary.compose;

import android.graphics.RectF;

import com.calmedex.model.res.EResType;

/**
 * One photo window of a magazine template: the mask that cuts the photo, and the images and
 * colours behind and in front of it.
 */
public class TPhotoMaskInfo {
    public EResType resType;
    public RectF backgroundFrame;
    public RectF innerFrame;
    public RectF foregroundFrame;
    public String foregroundImagePath;
    public int foregroundColor;
    public float rotation;
    public String backgroundImagePath;
    public int backgroundColor;
    public String maskImagePath;
    public String grainPath;
    public String filterName;
    public boolean isBackgroundShadow;
}
