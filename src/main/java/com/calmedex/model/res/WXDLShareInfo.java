package com.calmedex.model.res;

/**
 * What a WeChat Moments share that unlocks a material posts.
 */
public class WXDLShareInfo {
    public String title;
    public String thumbUrl;
    public String description;
    public String webpageUrl;
    public String message;
}
