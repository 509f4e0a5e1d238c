/*
 * Names the three modes that the bars store through setEImgMode and setMode.
 */
package com.calmedex.view.compose2;

public enum Compose2ProeditFreeBottomBar$EImgMode {
    Module,
    Free,
    Link
}
