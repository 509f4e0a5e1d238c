/*
 * A frame layout that inflates the view_tag_list layout into itself, the same way from both
 * constructors, so it works from code and from XML.
 */
package com.brinedor.fotoproedit.activity.tagtag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.garrodor.amazingphotoeditor.R;

public class TagDotImageView extends FrameLayout {
    public TagDotImageView(Context context) {
        super(context);
        Init();
    }
    public TagDotImageView(Context context,AttributeSet attr) {
        super(context,attr);
        Init();
    }
    private void Init()
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the inflated views become children of this frame directly.
        inflater.inflate(R.layout.view_tag_list, this, true);
    }
}
