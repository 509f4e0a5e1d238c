package com.calmedex.model.res;

/**
 * What a Sina Weibo share that unlocks a material posts.
 */
public class SINADLShareInfo {
    public String imageUrl;
    public String message;
}
