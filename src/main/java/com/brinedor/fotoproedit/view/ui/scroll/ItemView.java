/*
 * A tab bar cell made of an icon, a text label and a small tips badge. The two-argument
 * constructor inflates and binds these children, and the setters then restyle them in place.
 */
package com.brinedor.fotoproedit.view.ui.scroll;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.R;

public class ItemView extends LinearLayout {

    ImageView icon;
    TextView item_text;
    ImageView new_tips;

    public void setIconRes(int res) {
        icon.setBackgroundResource(res);
    }

    public void setIconColor(int color) {
        // The background is mutated so the tint stays on this view. Any exception, such as a
        // missing background, is swallowed and leaves the icon as it was.
        try {
            icon.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        catch (Exception e) {

        }

    }

    public void setText(String text) {
        item_text.setText(text);
    }

    /**
     * Here the int is a string resource id that TextView resolves, not a number to print.
     */
    public void setText(int  text) {
        item_text.setText(text);
    }

    public void setTextColor(int color) {
        item_text.setTextColor(color);
    }

    public void setNewTipsVisibily(boolean visibily) {
        if (visibily ) {
            new_tips.setVisibility(VISIBLE);

        }
        else {
            // INVISIBLE, not GONE, keeps the badge's space so the layout does not shift when it
            // toggles.
            new_tips.setVisibility(INVISIBLE);

        }

    }


    public ItemView(Context context) {
        super(context);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflate.inflate(R.layout.view_proedit_main_tab_bar_item, this, true);

        icon = (ImageView) findViewById(R.id.item_icon);
        item_text = (TextView) findViewById(R.id.item_text);
        new_tips = (ImageView) findViewById(R.id.new_tips);

    }
}
