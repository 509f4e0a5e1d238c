package com.calmedex.model.res;

/**
 * Share settings of Tencentweibo.
 */
public class TencentweiboShareInfo extends ShareInfoToline {
}
