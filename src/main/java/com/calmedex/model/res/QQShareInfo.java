package com.calmedex.model.res;

/**
 * Share settings of QQ.
 */
public class QQShareInfo extends ShareInfoToline {
}
