/*
 * Extends the tab-bar item so that its label background follows selection. setItemResource stores
 * a normal and a selected color, sets the text and applies the normal color; each later
 * setSelected applies the matching color.
 */
package com.brinedor.beautyui;

import android.content.Context;
import android.util.AttributeSet;

public class ColorItemView extends ItemView {

    private int selectedTextColor = 0;
    private int unselectedTextColor = 0;

    public ColorItemView(final Context context) {
        super(context);

    }

    public ColorItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void setSelected(final boolean selected) {
        super.setSelected(selected);

        // Before setItemResource runs, both colors are 0, which Android draws as transparent.
        if (selected) {
            super.setTextBackGroundColor(selectedTextColor);
        } else {
            super.setTextBackGroundColor(unselectedTextColor);
        }

    }

    @Override
    public String getText() {
        return super.getText();
    }

    public void setItemResource(final int textNormalColor, final int textSelectedColor, final String text) {

        selectedTextColor = textSelectedColor;
        unselectedTextColor = textNormalColor;

        super.setText(text);
        super.setTextBackGroundColor(textNormalColor);

    }

}
