package com.calmedex.pip.model;

/**
 * Which layer a filter applies to: foreground, background or both.
 */
public enum EFilterSelectedMode {

	FORGROUND, 	//前景
	BACKGROUND, 	//背景
	BOTH 	//都选中
	
}
