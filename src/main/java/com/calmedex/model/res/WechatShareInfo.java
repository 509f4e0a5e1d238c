package com.calmedex.model.res;

/**
 * Share settings of Wechat.
 */
public class WechatShareInfo extends ShareInfoToline {
}
