/*
 * Inflates a bar holding an accept icon, a back icon and a text label, and hands each icon a click
 * listener object built with this view. Callers set the label through setTxtViewContent and
 * register one AcceptListener2 through setOnAcceptListener, which is kept in a public field.
 */
package com.brinedor.beautyui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.R;

import unnamed.AcceptClickListener3;
import unnamed.PreClickListener3;
import unnamed.AcceptListener2;

public class BeautyAdjustBarView extends FrameLayout {
    ImageView layout_accept;
    ImageView layout_pre;
    TextView contentTxt;

    public BeautyAdjustBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater =  (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_beauty_adjust_bar, this, true);


        // The icon with the layout_save id becomes the accept button, and both click listener
        // objects receive this view rather than a callback.
        layout_accept = (ImageView)findViewById(R.id.layout_save);
        layout_accept.setOnClickListener(new AcceptClickListener3(this));

        layout_pre = (ImageView)findViewById(R.id.layout_pre);
        layout_pre.setOnClickListener(new PreClickListener3(this));

        contentTxt = (TextView) this.findViewById(R.id.layout_txtContent);

    }

    /**
     * contentTxt is looked up in the constructor, so this works any time after construction.
     */
    public void setTxtViewContent(String s){
        contentTxt.setText(s);
    }

    /**
     * Stays null until setOnAcceptListener is called. It is public, so code holding this view can
     * read it directly.
     */
    public AcceptListener2 listener;
    public void setOnAcceptListener(AcceptListener2 listener)
    {
        this.listener = listener;
    }

    /**
     * Always returns null, so any caller using it as a title must handle a null result.
     */
    public String getActionBarTitle() {
           return null;
    }
}
