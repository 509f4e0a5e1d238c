/*
 * A border material: a TResInfo holding the paths of its eight images, four inset values and an
 * edge drawing mode. It only stores values set by whoever builds it. Two borders are equal when
 * their resId matches, whatever their paths, and the hash is that resId. So hash collections and
 * list lookups such as remove, indexOf and contains treat any two borders with one resId as the
 * same.
 */
package com.calmedex.ResourceOnlineLibrary.border;

import com.calmedex.model.res.TResInfo;

/**
 * A border: four edge and four corner images (asset paths, or files once downloaded) and the
 * inset of the photo inside it.
 */
public class TBorderRes extends TResInfo {

    /** How the edge images fill their side. */
    public enum LineDrawMode {
        SCALE,
        TILE
    }

    /**
     * The image paths stay null until set; nothing here checks them.
     */
    private String leftUri;
    private String rightUri;
    private String topUri;
    private String bottomUri;
    private String leftTopCornorUri;
    private String rightTopCornorUri;
    private String rightBottomCornorUri;
    private String leftBottomCornorUri;
    /**
     * All four inset values default to 0 when never set.
     */
    private int innerPx;
    private int innerPy;
    private int innerPx2;
    private int innerPy2;
    /**
     * Defaults to SCALE, so a border never given a mode still has one.
     */
    private LineDrawMode lineDrawMode = LineDrawMode.SCALE;

    public String getLeftUri() {
        return leftUri;
    }

    public void setLeftUri(String leftUri) {
        this.leftUri = leftUri;
    }

    public String getRightUri() {
        return rightUri;
    }

    public void setRightUri(String rightUri) {
        this.rightUri = rightUri;
    }

    public String getTopUri() {
        return topUri;
    }

    public void setTopUri(String topUri) {
        this.topUri = topUri;
    }

    public String getBottomUri() {
        return bottomUri;
    }

    public void setBottomUri(String bottomUri) {
        this.bottomUri = bottomUri;
    }

    public String getLeftTopCornorUri() {
        return leftTopCornorUri;
    }

    public void setLeftTopCornorUri(String leftTopCornorUri) {
        this.leftTopCornorUri = leftTopCornorUri;
    }

    public String getRightTopCornorUri() {
        return rightTopCornorUri;
    }

    public void setRightTopCornorUri(String rightTopCornorUri) {
        this.rightTopCornorUri = rightTopCornorUri;
    }

    public String getRightBottomCornorUri() {
        return rightBottomCornorUri;
    }

    public void setRightBottomCornorUri(String rightBottomCornorUri) {
        this.rightBottomCornorUri = rightBottomCornorUri;
    }

    public String getLeftBottomCornorUri() {
        return leftBottomCornorUri;
    }

    public void setLeftBottomCornorUri(String leftBottomCornorUri) {
        this.leftBottomCornorUri = leftBottomCornorUri;
    }

    public int getInnerPx() {
        return innerPx;
    }

    public void setInnerPx(int innerPx) {
        this.innerPx = innerPx;
    }

    public int getInnerPy() {
        return innerPy;
    }

    public void setInnerPy(int innerPy) {
        this.innerPy = innerPy;
    }

    public int getInnerPx2() {
        return innerPx2;
    }

    public void setInnerPx2(int innerPx2) {
        this.innerPx2 = innerPx2;
    }

    public int getInnerPy2() {
        return innerPy2;
    }

    public void setInnerPy2(int innerPy2) {
        this.innerPy2 = innerPy2;
    }

    public LineDrawMode getLineDrawMode() {
        return lineDrawMode;
    }

    public void setLineDrawMode(LineDrawMode lineDrawMode) {
        this.lineDrawMode = lineDrawMode;
    }

    /** Same border by resId: the built-ins are matched against the stored list this way. */
    @Override
    public boolean equals(Object o) {
        // Only resId counts; paths, insets and mode are ignored, and instanceof lets a subclass
        // instance match too. Example: two borders with resId 12 but different leftUri values are
        // equal.
        return o instanceof TBorderRes && ((TBorderRes) o).resId == resId;
    }

    @Override
    public int hashCode() {
        // Returns resId itself, in line with equals, so equal borders always share a hash.
        return resId;
    }
}
