/*
 * A selectable list cell that shows an icon inside a container and carries a FontInfo for the
 * caller to read back. The container background is blue when the cell is selected and dark grey
 * when it is not. Only the two-argument constructor inflates the bubble item layout and binds the
 * icon and container that setIconRes and setSelected use.
 */
package com.brinedor.fotoproedit.view.ui.scroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garrodor.amazingphotoeditor.R;
import com.brinedor.fotoproedit.model.FontInfo;

@SuppressLint("ResourceAsColor")
public class BubbleItemView extends LinearLayout {

    ImageView icon;
    View im_container;
    Boolean selected;
    FontInfo font;


    public void setIconRes(int res) {
        icon.setBackgroundResource(res);
    }

    public void setFont(FontInfo f) {
        this.font = f;
    }
    public FontInfo getFont() {
        return  font;
    }


    /**
     * Keeps the boxed selected flag in step with the View's own selected state. 0xFF007AFF and
     * 0xFF303030 are opaque ARGB colors.
     */
    @Override
    public void setSelected(boolean select) {
        super.setSelected(select);
        this.selected = select;
        if (select)
            im_container.setBackgroundColor(0xFF007AFF);
        else
            im_container.setBackgroundColor(0xFF303030);

    }


    public BubbleItemView(Context context) {
        super(context);

    }

    public BubbleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflate.inflate(R.layout.view_proedit_text_bubble_item, this, true);

        icon = (ImageView) findViewById(R.id.item_icon);
        im_container = findViewById(R.id.image_container);

        selected = false;
    }


}
