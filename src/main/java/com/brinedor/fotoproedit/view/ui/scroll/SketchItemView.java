/*
 * A selectable thumbnail cell that shows a bitmap inside a container, reusing the bubble item
 * layout. The container is blue when the cell is selected and dark grey when it is not. Both
 * constructors inflate that layout and bind the icon and container, so an instance created either
 * way is ready for setIconRes and setSelected.
 */
package com.brinedor.fotoproedit.view.ui.scroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garrodor.amazingphotoeditor.R;
import com.calmedex.application.CalmedexApplication;

@SuppressLint("ResourceAsColor")
public class SketchItemView extends LinearLayout {

    ImageView icon;
    View im_container;
    Boolean selected;


    public void setIconRes(Bitmap res) {
        icon.setImageBitmap(res);
    }

    /**
     * Converts a fixed 50 dp cell width to pixels through the application context, so it can be
     * called without an instance. At density 2.0 it returns 100, and at 2.625 the cast truncates
     * 131.25 to 131.
     */
    public static int getLayoutWidth() {
        return (int) (50 * CalmedexApplication.appContext.getResources().getDisplayMetrics().density);
    }
    @Override
    public void setSelected(boolean select) {
        super.setSelected(select);
        // Mirrors the View's selected state in the boxed field, which starts false in both
        // constructors.
        this.selected = select;
        if (select)
            im_container.setBackgroundColor(0xFF007AFF);
        else
            im_container.setBackgroundColor(0xFF303030);

    }


    public SketchItemView(Context context) {
        super(context);

        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflate.inflate(R.layout.view_proedit_text_bubble_item, this, true);

        icon = (ImageView) findViewById(R.id.item_icon);
        im_container = findViewById(R.id.image_container);

        selected = false;

    }

    public SketchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflate.inflate(R.layout.view_proedit_text_bubble_item, this, true);

        icon = (ImageView) findViewById(R.id.item_icon);
        im_container = findViewById(R.id.image_container);

        selected = false;
    }


}
