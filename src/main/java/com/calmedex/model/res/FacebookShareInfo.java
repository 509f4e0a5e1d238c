package com.calmedex.model.res;

/**
 * Share settings of Facebook.
 */
public class FacebookShareInfo extends ShareInfoToline {
}
