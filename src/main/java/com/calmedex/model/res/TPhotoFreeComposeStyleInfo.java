package com.calmedex.model.res;

import android.graphics.RectF;

/**
 * Background style of a free collage: colour or image, the photos' frame and margins.
 */
public class TPhotoFreeComposeStyleInfo extends TResInfo {
    public int uid;
    public int backgroundColor;
    public int photoBackgroundColor;
    public String backgroundImageURL;
    public String photoFrameImageURL;
    public String forgroundFrameurl;
    public boolean isTiledBgImage;
    public boolean isAvailable;
    public RectF margin;

    /** Same style by name: built-ins have no resId yet when the managers compare them. */
    @Override
    public boolean equals(Object o) {
        return o instanceof TPhotoFreeComposeStyleInfo && name != null
                && name.equals(((TPhotoFreeComposeStyleInfo) o).name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
