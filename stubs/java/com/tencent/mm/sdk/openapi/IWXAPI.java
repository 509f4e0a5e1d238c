package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK api (com.tencent.mm.sdk.openapi.IWXAPI).
 */
public interface IWXAPI {
    boolean registerApp(String appId);
}
