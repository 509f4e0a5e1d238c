/*
 * Inflates one adjustment item made of an icon and a text label, from XML or from code.
 * setResourceID fills both and resets the item to unselected. The overridden setSelected keeps the
 * look in step with the selection state: blue-tinted when selected, untinted with white text
 * otherwise.
 */
package com.brinedor.beautyui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.R;

public class BeautyAdjutItemView extends FrameLayout {
    TextView tx_tip;
    ImageView imgview;


    public BeautyAdjutItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater =  (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_beauty_adjustitemview, this, true);

        tx_tip = (TextView) findViewById(R.id.item_text);
        imgview = (ImageView) findViewById(R.id.item_icon);
    }


    /**
     * Builds the same layout as the XML constructor, so items created in code match items declared
     * in layouts.
     */
    public BeautyAdjutItemView(Context context) {
        super(context);
        LayoutInflater inflater =  (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_beauty_adjustitemview, this, true);

        tx_tip = (TextView) findViewById(R.id.item_text);
        imgview = (ImageView) findViewById(R.id.item_icon);

    }

    /**
     * Calling setSelected(false) gives a freshly filled item the unselected look, with no tint and
     * white text, whatever state it was in before.
     */
    public void setResourceID(String titlString, int imgResID){
        tx_tip.setText(titlString);
        imgview.setImageResource(imgResID);
        setSelected(false);
    }


    /**
     * Calls super first so the View's selected state stays correct. The icon is multiplied by the
     * color_btn_blue_txt color, which darkens it toward blue, and the label gets the same color.
     * Deselecting removes the filter instead of applying a neutral color.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            imgview.setColorFilter(getResources().getColor(R.color.color_btn_blue_txt), PorterDuff.Mode.MULTIPLY);
            tx_tip.setTextColor(getResources().getColor(R.color.color_btn_blue_txt));
        }else {
            imgview.clearColorFilter();
            tx_tip.setTextColor(Color.WHITE);
        }
    }
}
