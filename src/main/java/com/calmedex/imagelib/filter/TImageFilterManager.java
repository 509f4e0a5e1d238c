/*
 * Builds the built-in filter table once, on construction. Each pair gives a display name and a
 * filter key and becomes an ASSET-type TImageFilterInfo. That info is stored in a map under its
 * key, and the key is appended to a list that keeps the table's order. The getters hand out these
 * live collections themselves.
 */
package com.calmedex.imagelib.filter;

import com.calmedex.model.res.EResType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The built-in filters that ImageGLSurfaceView renders, keyed by filter name, in display order.
 */
public class TImageFilterManager {

    /**
     * Each pair is display name, then filterName; the second entry is the key.
     */
    private static final String[][] FILTERS = {
            {"Original", "origin"}, {"Mono", "gray"}, {"Sepia", "sepia"}, {"Warm", "warm"},
            {"Cool", "cool"}, {"Vivid", "vivid"}, {"HDR", "hdr"}, {"Food", "food"},
            {"Firework", "firework"}, {"Fade", "fade"}, {"Bright", "bright"}, {"Dark", "dark"},
            {"Invert", "invert"}};

    /**
     * A HashMap has no order, so mKeyOderArray supplies it. A repeated key would replace the map
     * entry but appear twice in the list.
     */
    private final Map<String, TImageFilterInfo> mFilterDict = new HashMap<String, TImageFilterInfo>();
    private final List<String> mKeyOderArray = new ArrayList<String>();

    public TImageFilterManager() {
        for (String[] filter : FILTERS) {
            TImageFilterInfo info = new TImageFilterInfo(filter[0], filter[1]);
            info.setResType(EResType.ASSET);
            mFilterDict.put(filter[1], info);
            mKeyOderArray.add(filter[1]);
        }
    }

    public Map<String, TImageFilterInfo> getmFilterDict() {
        return mFilterDict;
    }

    public List<String> getmKeyOderArray() {
        return mKeyOderArray;
    }
}
