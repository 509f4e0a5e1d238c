package com.calmedex.model.res;

import java.util.ArrayList;
import java.util.List;

/**
 * A free collage layout: one slot per photo, on a square or a 4:3 canvas.
 */
public class TPhotoFreeFrameLayoutInfo extends TResInfo {
    public boolean isRect;
    public List<TPhotoFreeComposeLayoutInfo> layoutInfoes = new ArrayList<TPhotoFreeComposeLayoutInfo>();

    public void addLayoutInfo(TPhotoFreeComposeLayoutInfo layoutInfo) {
        layoutInfoes.add(layoutInfo);
    }
}
