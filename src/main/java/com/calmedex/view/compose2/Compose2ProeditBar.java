/*
 * Builds the editor's tool bar by inflating its layout, hiding the space_ad frame and wiring
 * listeners on the background, close and swap controls. It registers itself as the
 * ItemSelectedCallback of the embedded free bottom bar. A selection made in that bar arrives in
 * itemSelected, which relays the matching tag to the Compose2ProeditBarListener set through
 * setOnCompose2ProeditBarClickListener. The mode given to setEImgMode is stored here and forwarded
 * to the bottom bar, so both hold the same value.
 */
package com.calmedex.view.compose2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garrodor.amazingphotoeditor.R;

import unnamed.BgClickListener;
import unnamed.CloseClickListener;
import unnamed.CloseTouchListener;
import unnamed.Compose2ProeditBarListener;
import unnamed.ItemSelectedCallback;
import unnamed.SwapeClickListener;

public class Compose2ProeditBar extends FrameLayout implements ItemSelectedCallback {
    View bg;
    public Button imgClose;
    public ImageView imgSwape;
    Compose2ProeditFreeBottomBar composeProeditFreeBottomBar1;
    /**
     * Receiver of relayed item tags. It stays null until setOnCompose2ProeditBarClickListener is
     * called, and while it is null every selection is dropped.
     */
    public Compose2ProeditBarListener listener;
    Compose2ProeditFreeBottomBar$EImgMode mode;

    public Compose2ProeditBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes the layout's views children of this bar. The
        // findViewById calls below search this bar, so they must run after this line.
        li.inflate(R.layout.view_compose_proedit_bar, this, true);

        FrameLayout spaceAdLayout = (FrameLayout) findViewById(R.id.space_ad);
        spaceAdLayout.setVisibility(GONE);

        this.bg = findViewById(R.id.bg);
        this.bg.setOnClickListener(new BgClickListener(this));

        this.imgClose = (Button) findViewById(R.id.imgclose);
        // mutate() gives this button its own copy of the background drawable, so the color filter
        // does not tint other views built from the same drawable resource.
        this.imgClose.getBackground().mutate().setColorFilter(-16777216, PorterDuff.Mode.SRC_IN);
        this.imgClose.setOnTouchListener(new CloseTouchListener(this));
        this.imgClose.setOnClickListener(new CloseClickListener(this));

        this.imgSwape = (ImageView) findViewById(R.id.imgSwape);
        this.imgSwape.getBackground().mutate().setColorFilter(-16777216, PorterDuff.Mode.SRC_IN);
        // The swap icon reuses the close button's touch listener class; only its click listener
        // differs.
        this.imgSwape.setOnTouchListener(new CloseTouchListener(this));
        this.imgSwape.setOnClickListener(new SwapeClickListener(this));

        this.composeProeditFreeBottomBar1 = (Compose2ProeditFreeBottomBar) findViewById(R.id.composeProeditFreeBottomBar1);
        // Without this registration, selections in the bottom bar would never reach itemSelected.
        this.composeProeditFreeBottomBar1.setItemSelectedCallback(this);
    }

    public void setEImgMode(Compose2ProeditFreeBottomBar$EImgMode m) {
        this.mode = m;
        // Setting the mode field alone would leave the bottom bar's mode unchanged; this method
        // updates both.
        this.composeProeditFreeBottomBar1.setMode(this.mode);
    }

    public void setOnCompose2ProeditBarClickListener(Compose2ProeditBarListener l) {
        this.listener = l;
    }

    @Override
    public void itemSelected(String tag, Object param) {
        if (this.listener != null) {
            if (tag.compareTo("filter") == 0) {
                this.listener.onItemClick("filter");
            } else if (tag.compareTo("scene") == 0) {
                this.listener.onItemClick("scene");
            } else if (tag.compareTo("light") == 0) {
                this.listener.onItemClick("light");
            } else if (tag.compareTo("crop") == 0) {
                this.listener.onItemClick("crop");
            } else if (tag.compareTo("rotate") == 0) {
                this.listener.onItemClick("rotate");
            } else if (tag.compareTo("lightPen") == 0) {
                this.listener.onItemClick("lightPen");
            } else if (tag.compareTo("font") == 0) {
                this.listener.onItemClick("font");
            } else if (tag.compareTo("sketch") == 0) {
                this.listener.onItemClick("sketch");
            } else if (tag.compareTo("tag") == 0) {
                this.listener.onItemClick("tag");
            } else if (tag.compareTo("mosaic") == 0) {
                this.listener.onItemClick("mosaic");
            } else if (tag.compareTo("adjust") == 0) {
                this.listener.onItemClick("adjust");
            } else if (tag.compareTo("stretch") == 0) {
                this.listener.onItemClick("stretch");
            } else if (tag.compareTo("border") == 0) {
                this.listener.onItemClick("border");
            } else if (tag.compareTo("draw") == 0) {
                this.listener.onItemClick("draw");
            } else if (tag.compareTo("zimu") == 0) {
                this.listener.onItemClick("zimu");
            } else if (tag.compareTo("wordinword") == 0) {
                this.listener.onItemClick("wordinword");
            }
        }
    }
}
