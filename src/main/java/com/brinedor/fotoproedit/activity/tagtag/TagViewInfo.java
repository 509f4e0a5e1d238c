package com.brinedor.fotoproedit.activity.tagtag;

/**
 * One piece of a tag template, read from taginfo.txt: viewNum 0 is the text style, 1 the head, 2
 * the stretchable middle and 3 the end. Sizes and positions are in template units; A is a
 * percentage.
 */
public class TagViewInfo {
    public int viewNum;
    public int viewType;
    public int R;
    public int G;
    public int B;
    public int A;
    public int fontSize;
    public int textLines;
    public int width;
    public int height;
    public int posX;
    public int posY;
    public boolean isBold;
    public boolean isShadow;
    public boolean isContentView;
    public String imageName;
}
