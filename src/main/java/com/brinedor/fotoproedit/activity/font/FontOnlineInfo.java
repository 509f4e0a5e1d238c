package com.brinedor.fotoproedit.activity.font;

import com.calmedex.model.res.TResInfo;

/**
 * A text background, online or held on the device; hasBg is false for the "no background" entry.
 */
public class FontOnlineInfo extends TResInfo {
	public boolean hasBg;
}
