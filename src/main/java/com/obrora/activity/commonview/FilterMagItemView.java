/*
 * Wraps one centred 32dp icon in a frame and recolours it with a SRC_IN colour filter whenever the
 * image, the colour pair or the selected state changes, so the icon always shows the colour of the
 * current state.
 */
package com.obrora.activity.commonview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.DensityUtil;

/**
 * A size button of the magazine library: its icon in one colour, another while selected.
 */
public class FilterMagItemView extends FrameLayout {
    private final ImageView icon;
    /**
     * Both colours stay 0 until setImageColor runs, and SRC_IN with colour 0 draws the icon fully
     * transparent.
     */
    private int normalColor;
    private int selectedColor;

    public FilterMagItemView(Context context) {
        super(context);
        icon = new ImageView(context);
        int size = DensityUtil.dipToPx(context, 32);
        addView(icon, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setResId(int resId) {
        icon.setImageResource(resId);
        tint();
    }

    public void setImageColor(int normal, int selected) {
        normalColor = normal;
        selectedColor = selected;
        tint();
    }

    @Override
    public void setSelected(boolean selected) {
        // The super call comes first so that isSelected() inside tint() already reports the new
        // state.
        super.setSelected(selected);
        tint();
    }

    private void tint() {
        icon.setColorFilter(isSelected() ? selectedColor : normalColor, PorterDuff.Mode.SRC_IN);
    }
}
