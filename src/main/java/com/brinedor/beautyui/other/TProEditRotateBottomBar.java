/*
 * Lays out four equal-width buttons, each tagged with its index in LABELS; a tap maps that index
 * to a listener call and does nothing while no listener is set.
 */
package com.brinedor.beautyui.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garrodor.amazingphotoeditor.R;

import unnamed.RotateBarListener;

/**
 * Buttons to turn the picture left or right and to mirror it left to right or top to bottom.
 */
public class TProEditRotateBottomBar extends LinearLayout implements View.OnClickListener {
    private static final int[] LABELS = {R.string.rotate_left, R.string.rotate_right, R.string.mirror_horizontal, R.string.mirror_vertical};
    private RotateBarListener listener;

    public TProEditRotateBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < LABELS.length; i++) {
            Button button = new Button(context);
            button.setText(LABELS[i]);
            button.setTag(i);
            button.setOnClickListener(this);
            // Width 0 with weight 1 splits the bar's width equally among the buttons.
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setListner(RotateBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        if (listener == null) {
            return;
        }
        // Index 0 rotates by -90 and index 1 by 90; indexes 2 and 3 call onMirror with 0 and 1, in
        // the order of LABELS.
        if (index < 2) {
            listener.onRotate(index == 0 ? -90 : 90);
        } else {
            listener.onMirror(index - 2);
        }
    }
}
