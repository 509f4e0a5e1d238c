package com.brinedor.fotoproedit.activity.tagtag;

/**
 * A row of the place list: a place found nearby or by name (detailLocation), or a typed place kept
 * in the history (typeId 1, inputHisContent).
 */
public class TagPlaceItemInfo {
    public int typeId;
    public String inputHisContent;
    public String detailLocation;
}
