package com.calmedex.model.res;

/**
 * Share settings of one service on the share screen: its tag, its link back and the dialog shown
 * when the share is done.
 */
public class ShareInfoToline {
    public String shareTag;
    public String backUrl;
    public String alertText;
    public String okText;
    public String cancelText;
    public long expiredTime;
    public long backUrlID;
}
