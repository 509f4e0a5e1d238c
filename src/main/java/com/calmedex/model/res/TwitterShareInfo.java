package com.calmedex.model.res;

/**
 * Share settings of Twitter.
 */
public class TwitterShareInfo extends ShareInfoToline {
}
