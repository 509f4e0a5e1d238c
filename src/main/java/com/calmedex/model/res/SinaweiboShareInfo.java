package com.calmedex.model.res;

/**
 * Share settings of Sinaweibo.
 */
public class SinaweiboShareInfo extends ShareInfoToline {
}
