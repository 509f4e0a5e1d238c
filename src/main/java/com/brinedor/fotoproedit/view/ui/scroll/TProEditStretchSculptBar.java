/*
 * Inflates a bar holding back, reset and save buttons into this frame and gives each button its
 * own click listener built from the bar; the callback passed to setCallback is kept in a public
 * field.
 */
package com.brinedor.fotoproedit.view.ui.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.garrodor.amazingphotoeditor.R;

import unnamed.afu;
import unnamed.StretchCallback;

public class TProEditStretchSculptBar extends FrameLayout
{
    public StretchCallback callback;

    public TProEditStretchSculptBar(Context context)
    {
        super(context);
        init();
    }

    public TProEditStretchSculptBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public void init()
    {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this bar, which lets the
        // findViewById lookups below find the three buttons; each lookup is cast to FrameLayout.
        mInflater.inflate(R.layout.view_proedit_stretch_sculpt_view, this, true);

        ((FrameLayout) findViewById(R.id.back_up_view)).setOnClickListener(new afu(this));
        ((FrameLayout) findViewById(R.id.reset_view)).setOnClickListener(new afu(this));
        ((FrameLayout) findViewById(R.id.save_up_view)).setOnClickListener(new afu(this));
    }

    public void setCallback(StretchCallback paramTProEditStretchSculptBarCallback)
    {
        this.callback = paramTProEditStretchSculptBarCallback;
    }
}
