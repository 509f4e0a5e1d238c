package com.calmedex.ResourceOnlineLibrary.compose;

/**
 * Size type of a magazine template: portrait, square, landscape or a strip (link) template; ALL
 * lists every type.
 */
public enum ObroRaType {
    ALL_SIZE_TYPE,
    RECT_LIB_SIZE_TYPE,
    SQ_LIB_SIZE_TYPE,
    LANDSCAPE_LIB_SIZE_TYPE,
    LINK_LIB_SIZE_TYPE
}
