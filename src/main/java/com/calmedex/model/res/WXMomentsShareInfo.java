package com.calmedex.model.res;

/**
 * Share settings of WXMoments.
 */
public class WXMomentsShareInfo extends ShareInfoToline {
}
