package com.calmedex.model.res;

/**
 * Share settings of Tumblr.
 */
public class TumblrShareInfo extends ShareInfoToline {
}
