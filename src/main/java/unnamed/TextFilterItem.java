/*
 * A holder with public mutable fields that the word-in-word views read.
 */
package unnamed;

import jp.co.cyberagent.android.gpuimage.grafika.GPUImageBeautyFilterFactory;

/**
 * One word-in-word style: a filter (blurred or not) and the colours and alphas of the two lines.
 */
public class TextFilterItem {
    /**
     * The constructor leaves id unset, so it stays 0 until assigned.
     */
    public int id;
    public String name;
    public int bigTextAlpha;
    public int bigTextColor;
    public int smallTextAlpha;
    public int smallTextColor;
    public GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE filterType;
    public boolean isBlur;

    /**
     * The constructor takes every field except id, in the order in which the fields are declared.
     */
    public TextFilterItem(String name, int bigTextAlpha, int bigTextColor, int smallTextAlpha, int smallTextColor,
            GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE filterType, boolean isBlur) {
        this.name = name;
        this.bigTextAlpha = bigTextAlpha;
        this.bigTextColor = bigTextColor;
        this.smallTextAlpha = smallTextAlpha;
        this.smallTextColor = smallTextColor;
        this.filterType = filterType;
        this.isBlur = isBlur;
    }
}
