/*
 * Layer kinds; ZimuViewTypeFromInt maps codes 0 to 2 in this declaration order.
 */
package com.brinedor.fotoproedit.activity.zimu;

public enum TZiMuLabelInfo$ZIMUVIEWTYPE {
	ZIMUWORD_BGIMAGE,
	ZIMUWORD_TEXT,
	ZIMUWORD_REPEATTEXT
}
