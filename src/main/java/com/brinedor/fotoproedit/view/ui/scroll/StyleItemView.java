/*
 * A style option cell that shows an image inside a frame whose background is blue when selected
 * and dark grey when not. The two-argument constructor inflates the style item layout, binds the
 * image, frame and mask views, and starts the mask hidden.
 */
package com.brinedor.fotoproedit.view.ui.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garrodor.amazingphotoeditor.R;

public class StyleItemView extends LinearLayout {

    ImageView icon;
    View container;
    View mask;

    public void setIconResouce(int res) {
        icon.setImageResource(res);
    }
    @Override
    public void setSelected(boolean select) {
        super.setSelected(select);
        if (select)
            container.setBackgroundColor(0xFF007AFF);
        else
            container.setBackgroundColor(0xFF303030);

    }

    public StyleItemView(Context context) {
        super(context);
    }

    public StyleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflate.inflate(R.layout.view_proedit_text_style_item, this, true);

        icon = (ImageView) findViewById(R.id.im_1);
        container = findViewById(R.id.frame_1);
        mask = findViewById(R.id.mask);
        // The mask starts hidden but keeps its layout space, and this class never changes its
        // visibility again.
        mask.setVisibility(INVISIBLE);
    }
}
