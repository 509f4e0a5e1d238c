package com.calmedex.ResourceOnlineLibrary.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.R;

import unnamed.ImageWorker2;
import unnamed.OnlineResSection;
import unnamed.ResUpdateManager;

/**
 * Row of a section of the online library: thumbnail, title, and a "new" mark while the section
 * has materials newer than the user's last look at its type.
 */
public class MaterialChildView extends LinearLayout {
    private final ImageWorker2 imageWorker;
    private final ImageView thumbView;
    private final TextView titleView;
    private final TextView newView;

    public MaterialChildView(Context context, ImageWorker2 imageWorker) {
        super(context);
        this.imageWorker = imageWorker;
        LayoutInflater.from(context).inflate(R.layout.material_child_view, this, true);
        thumbView = (ImageView) findViewById(R.id.material_thumb);
        titleView = (TextView) findViewById(R.id.material_title);
        newView = (TextView) findViewById(R.id.material_new);
    }

    public void SetDataItem(OnlineResSection section) {
        titleView.setText(section.title);
        imageWorker.loadImage(section.icon, thumbView);
        newView.setVisibility(ResUpdateManager.getInstance().hasNewResources(section) ? VISIBLE : GONE);
    }

    /** The section is being opened: nothing in it is new any more. */
    public void refresh() {
        newView.setVisibility(GONE);
    }
}
