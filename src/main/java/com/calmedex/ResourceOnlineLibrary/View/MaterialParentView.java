package com.calmedex.ResourceOnlineLibrary.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.R;

import unnamed.OnlineResSectionGroup;

/**
 * Header row of a group of the online library; the first group has no divider above it.
 */
public class MaterialParentView extends LinearLayout {
    private final TextView titleView;

    public MaterialParentView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.material_parent_view, this, true);
        titleView = (TextView) findViewById(R.id.material_group_title);
    }

    public void SetDataItem(OnlineResSectionGroup group, boolean isFirst) {
        titleView.setText(group.title);
        findViewById(R.id.material_group_divider).setVisibility(isFirst ? GONE : VISIBLE);
    }
}
