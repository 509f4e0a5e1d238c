package com.calmedex.ResourceOnlineLibrary;

/**
 * Type of an online material; keys the per-type folders and archives.
 */
public enum EOnlineResType {
    BORDER,
    LIGHT_FILTER,
    PIP_SCENE,
    PIP_SCENE2,
    FILTER_FRAME,
    FREE_COLLAGE_STYLE,
    FREE_RECT_COLLAGE_STYLE,
    TAG
}
