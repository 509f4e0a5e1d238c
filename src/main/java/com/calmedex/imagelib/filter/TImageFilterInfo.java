package com.calmedex.imagelib.filter;

import com.calmedex.model.res.TResInfo;

/**
 * One image filter: a material whose filterName is the key ImageGLSurfaceView renders.
 */
public class TImageFilterInfo extends TResInfo {

    public String filterName;

    public TImageFilterInfo() {
    }

    public TImageFilterInfo(String name, String filterName) {
        this.name = name;
        this.filterName = filterName;
    }
}
