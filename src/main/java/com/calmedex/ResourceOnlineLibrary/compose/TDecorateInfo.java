package com.calmedex.ResourceOnlineLibrary.compose;

import android.graphics.RectF;

import com.calmedex.model.res.EResType;

/**
 * A decoration of a magazine template: an image or a text at a frame of the template.
 */
public class TDecorateInfo {
    public EResType resType;
    public RectF frame;
    /** Radians. */
    public float rotation;
    public String imagePath;
    public int type;
    public int textColor;
    public int backgroundColor;
    public int fontSize;
    public String fontFamily;
    public boolean isBold;
    public boolean isShadow;
    public boolean isOutline;
    public boolean isItalic;
    public int fontMaxCount;
    public String text;
    /** A Gravity value. */
    public int textAlignment;
    public boolean movable;
    public boolean editable;
    public int lines;
    public int letterSpace;
    public RectF bubbleTextFrame;
    public boolean isFlipH;
    public boolean isFlipV;
    public float scale = 1.0f;
}
