package com.garrodor.amazingphotoeditor.link.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.R;
import com.garrodor.amazingphotoeditor.link.model.TMetaInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageInfo;
import unnamed.TextClickListener;

/**
 * One block of a strip collage, built from its template layout: up to two photo slots
 * (sub_image1, sub_image2) and text labels. The template's root gives the design size.
 */
public class LinkBaseView extends FrameLayout implements View.OnClickListener {
    private final int oriWidth;
    private final int oriHeight;
    private final LinkImageView image1;
    private final LinkImageView image2;
    private final List<TextView> labels = new ArrayList<TextView>();
    private TextClickListener textClickListener;

    public LinkBaseView(Context context, int layout) {
        super(context);
        View template = LayoutInflater.from(context).inflate(layout, this, false);
        oriWidth = template.getLayoutParams().width;
        oriHeight = template.getLayoutParams().height;
        addView(template, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        image1 = (LinkImageView) findViewById(R.id.sub_image1);
        image2 = (LinkImageView) findViewById(R.id.sub_image2);
        findLabels(template);
    }

    private void findLabels(View view) {
        if (view instanceof TextView) {
            labels.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findLabels(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public int getOriWith() {
        return oriWidth;
    }

    public int getOriHeight() {
        return oriHeight;
    }

    public LinkImageView subImage1() {
        return image1;
    }

    public LinkImageView subImage2() {
        return image2;
    }

    public void setTextClickListener(TextClickListener listener) {
        textClickListener = listener;
        for (TextView label : labels) {
            label.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View label) {
        if (textClickListener != null) {
            textClickListener.onTextClicked(label, this);
        }
    }

    /** Shows the photos in the slots, and the first photo's metadata in the labels. */
    public void handleImage(ImageInfo first, ImageInfo second, boolean isAdd) {
        if (image1 != null) {
            image1.setImageBitmap(first.bitmap);
        }
        if (image2 != null && second != null) {
            image2.setImageBitmap(second.bitmap);
        }
        if (isAdd) {
            handleData(first.metaInfo, null);
        }
    }

    /** Tags the slots with their photos' places; 0 leaves a slot as it is. */
    public void handleImageTag(int tag1, int tag2) {
        if (image1 != null && tag1 != 0) {
            image1.setTag(tag1);
        }
        if (image2 != null && tag2 != 0) {
            image2.setTag(tag2);
        }
    }

    /** Writes the date into the labels tagged "date" and the place into the location labels. */
    public void handleData(TMetaInfo metaInfo, Object extra) {
        if (metaInfo == null) {
            return;
        }
        for (TextView label : labels) {
            if (label instanceof LocationLabel && metaInfo.locationText != null) {
                label.setText(metaInfo.locationText);
            } else if ("date".equals(label.getTag()) && metaInfo.dateText != null) {
                label.setText(metaInfo.dateText);
            }
        }
    }
}
