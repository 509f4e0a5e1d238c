package com.brinedor.fotoproedit.activity.font;

/**
 * The kind of a text label's background view. The labels name no kind yet.
 */
public enum TEXTBGVIEWTYPE {
}
