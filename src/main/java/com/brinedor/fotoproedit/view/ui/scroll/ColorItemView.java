/*
 * An ItemView whose selection tints both the icon and the label blue, and whose deselection
 * removes the tint and restores the label color the caller set.
 */
package com.brinedor.fotoproedit.view.ui.scroll;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

public class ColorItemView extends ItemView {

    private  int textColor;
    public ColorItemView(Context context) {
        super(context);

    }


    public ColorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
       
    }



    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        if (selected) {
            // mutate() gives this view its own drawable state, so the SRC_IN filter does not
            // recolor other views that share the same background.
            icon.getBackground().mutate().setColorFilter(0xFF007AFF, PorterDuff.Mode.SRC_IN);
            item_text.setTextColor(0xFF007AFF);
        }
        else {
            icon.getBackground().clearColorFilter();

            item_text.setTextColor(textColor);
        }

    }

    @Override
    public void setTextColor(int color) {
        this.textColor = color;
        super.setTextColor(color);
    }
}
