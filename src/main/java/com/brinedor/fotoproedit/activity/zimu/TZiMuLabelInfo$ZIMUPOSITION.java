/*
 * Nine anchor positions; positionFromInt maps codes 0 to 8 in this order.
 */
package com.brinedor.fotoproedit.activity.zimu;

public enum TZiMuLabelInfo$ZIMUPOSITION {
	ZCENTER,
	ZLEFT,
	ZTOP,
	ZRIGHT,
	ZBOTTOM,
	ZLEFTTOP,
	ZLEFTBOTTOM,
	ZRIGHTTOP,
	ZRIGHTBOTTOM
}
