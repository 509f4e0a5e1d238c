/*
 * Inflates an action bar layout into this frame and attaches a click listener to each of three
 * image buttons, with every listener built around this view. A caller registers an
 * OnActionListener through setOnAcceptListener, which stores it in a public field, and the title
 * getter always returns null.
 */
package com.brinedor.beautyui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garrodor.amazingphotoeditor.R;

import unnamed.AcceptClickListener;
import unnamed.CropEditClickListener;
import unnamed.PreClickListener;
import unnamed.OnActionListener;

public class ProEidtActionBarView extends FrameLayout {
	
	ImageView layout_accept;
    ImageView layout_pre;
    ImageView layout_cropedit;
	
    
    public ProEidtActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_beauty_action_bar, this, true);
        
        // The accept image is found by the layout_save id, so the inflated layout must define it;
        // otherwise findViewById returns null and the listener call throws.
        layout_accept = (ImageView)findViewById(R.id.layout_save);
        layout_accept.setOnClickListener(new AcceptClickListener(this));
        
        layout_pre = (ImageView)findViewById(R.id.layout_pre);
        layout_pre.setOnClickListener(new PreClickListener(this));
        
        layout_cropedit = (ImageView)findViewById(R.id.layout_cropedit);
        layout_cropedit.setOnClickListener(new CropEditClickListener(this));
    }
    
    
    public String getActionBarTitle(){
    	return null;
    }

    public void setOnAcceptListener(OnActionListener l){
    	this.listener = l;
    }
    public OnActionListener listener;
}
