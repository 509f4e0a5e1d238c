package com.calmedex.model.res;

/**
 * Share settings of Instagram.
 */
public class InstagramShareInfo extends ShareInfoToline {
}
