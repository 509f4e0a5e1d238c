/*
 * Text alignments; AlignmentFromInt maps codes 0, 1, 2 to left, centre, right.
 */
package com.brinedor.fotoproedit.activity.zimu;

public enum TZiMuLabelInfo$ZIMUALIGN {
	ZACENTER,
	ZALEFT,
	ZARIGHT
}
