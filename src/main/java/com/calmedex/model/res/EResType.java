package com.calmedex.model.res;

/**
 * Where a material comes from: bundled in the assets, listed online but not downloaded yet, or
 * downloaded.
 */
public enum EResType {
    ASSET,
    ONLINE,
    NETWORK
}
