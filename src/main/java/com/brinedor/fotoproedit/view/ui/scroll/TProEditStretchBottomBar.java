/*
 * Keeps two direction buttons in opposite selected states and reports each tap to the listener as
 * the string "vertical" or "horizonal", together with the tapped view's tag.
 */
package com.brinedor.fotoproedit.view.ui.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garrodor.amazingphotoeditor.R;

import unnamed.ItemSelectListener;

/**
 * The stretch screen's bar: the direction to stretch in, "vertical" or "horizonal".
 */
public class TProEditStretchBottomBar extends FrameLayout implements View.OnClickListener {

    private ItemSelectListener listener;

    public TProEditStretchBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_proedit_stretch_bottom_bar, this, true);
        findViewById(R.id.stretch_vertical).setOnClickListener(this);
        findViewById(R.id.stretch_horizontal).setOnClickListener(this);
        // Vertical starts selected without telling the listener, so a screen should assume
        // vertical until the first tap.
        findViewById(R.id.stretch_vertical).setSelected(true);
    }

    public void setListner(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the vertical button counts as horizontal, and listeners must compare
        // against the exact spelling "horizonal".
        boolean vertical = v.getId() == R.id.stretch_vertical;
        findViewById(R.id.stretch_vertical).setSelected(vertical);
        findViewById(R.id.stretch_horizontal).setSelected(!vertical);
        // The selected states change even when no listener is set.
        if (listener != null) {
            listener.itemSelected(vertical ? "vertical" : "horizonal", v.getTag());
        }
    }
}
