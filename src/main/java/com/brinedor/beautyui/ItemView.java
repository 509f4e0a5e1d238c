/*
 * Tab-bar item made of an icon and a label inflated from one layout; each setter and getText
 * forwards to one of those two child views.
 */
package com.brinedor.beautyui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.R;

import java.util.Locale;

public class ItemView extends LinearLayout {
    TextView item_text;

    ImageView item_img;

    public ItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater localinflatr = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        localinflatr.inflate(R.layout.view_beautyedit_main_tab_bar_item, this, true);

        item_text = (TextView) findViewById(R.id.item_text_preset);
        item_img = (ImageView) findViewById(R.id.item_icon);

        // Language is checked once, at construction: English gets size 10 and every other language
        // 11, in sp units as TextView.setTextSize(float) uses.
        if (Locale.getDefault().getLanguage().compareTo("en") == 0) {
            item_text.setTextSize(10);
        } else {
            item_text.setTextSize(11);
        }

    }

    /**
     * This constructor inflates no layout, so item_text and item_img stay null; the setters and
     * getText need the two-argument constructor.
     */
    public ItemView(final Context context) {
        super(context);
    }

    public void setText(final String aText) {
        item_text.setText(aText);

    }

    public void setImageResource(final int aResourceId) {
        item_img.setImageDrawable(getContext().getResources().getDrawable(aResourceId));
    }

    public void setImageBmp(final Bitmap aBmp) {
        item_img.setImageBitmap(aBmp);
    }

    public String getText() {
        return item_text.getText().toString();
    }

    public void setTextColor(final int argb) {
        item_text.setTextColor(argb);

    }

    public void setTextBackGroundColor(final int argb) {
        item_text.setBackgroundColor(argb);

    }
}
