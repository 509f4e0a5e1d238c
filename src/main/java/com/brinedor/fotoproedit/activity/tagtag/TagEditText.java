package com.brinedor.fotoproedit.activity.tagtag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The place input field of the place list.
 */
public class TagEditText extends EditText {
    public TagEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
