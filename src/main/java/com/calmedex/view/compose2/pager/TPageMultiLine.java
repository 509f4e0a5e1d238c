/*
 * Lays out a page of materials as a grid of framed icon cells. setMultiLineInfo must run first; it
 * builds rows × perRow hidden cells inside horizontal lines. setItemData then fills a cell by
 * index, stores its material as the tag and shows the cell. A tap reports that tag to the
 * listener. setItemSelect frames or unframes cells by identity or name, and clear releases the
 * icons.
 */
package com.calmedex.view.compose2.pager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;
import com.calmedex.view.StatusImageView;

import unnamed.BitmapUtils;
import unnamed.DensityUtil;
import unnamed.ItemSelectListener;

/**
 * One page of materials: rows of icon cells, as many to a row as fit the screen. A tapped cell
 * reports its material; the selected one is framed.
 */
public class TPageMultiLine extends LinearLayout implements View.OnClickListener {
    /**
     * Empty until setMultiLineInfo runs, so setItemData, setItemSelect and clear do nothing before
     * then.
     */
    private StatusImageView[] cells = new StatusImageView[0];
    private ItemSelectListener listener;

    public TPageMultiLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /** Builds the empty cells; fitIcon shows whole icons, else icons fill their cells. */
    public void setMultiLineInfo(int rows, int columns, int itemDp, int spacingDp, float scale, boolean fitIcon) {
        // The old rows go, and the cells array is rebuilt below, so indexes from an earlier layout
        // do not carry over.
        removeAllViews();
        // The columns are cut to what fits on screen, e.g. 6 asked for with 64dp items, 8dp
        // spacing, scale 1 and a 360dp-wide screen: floor(360 / 72) = 5 per row.
        int perRow = Math.min(columns, TPageLine.calcLineItem(getContext(), itemDp, spacingDp, scale).getItemCount());
        int size = DensityUtil.dipToPx(getContext(), itemDp * scale);
        // Half the spacing goes on each side, so neighbouring cells sit one full spacing apart.
        int margin = DensityUtil.dipToPx(getContext(), spacingDp * scale / 2);
        cells = new StatusImageView[rows * perRow];
        for (int row = 0; row < rows; row++) {
            LinearLayout line = new LinearLayout(getContext());
            addView(line);
            for (int column = 0; column < perRow; column++) {
                StatusImageView cell = new StatusImageView(getContext(), null);
                cell.setScaleType(fitIcon ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
                // Invisible rather than gone, so unfilled cells keep their place in the grid and
                // take no taps.
                cell.setVisibility(INVISIBLE);
                cell.setOnClickListener(this);
                LayoutParams params = new LayoutParams(size, size);
                params.setMargins(margin, margin, margin, margin);
                line.addView(cell, params);
                // Row-major order: with 5 per row, row 1 column 2 is index 7.
                cells[row * perRow + column] = cell;
            }
        }
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    /** Puts the material in the cell at index, with its icon (an asset, or a downloaded file). */
    public void setItemData(int index, TResInfo info, boolean selected) {
        // Indexes past the cells that were built are ignored.
        if (index >= cells.length) {
            return;
        }
        StatusImageView cell = cells[index];
        cell.setTag(info);
        // A material without an icon gets a null bitmap: the cell shows no image but still shows
        // and can be framed.
        cell.setImageBitmap(loadIcon(info));
        cell.setIsSelected(selected);
        cell.setVisibility(VISIBLE);
    }

    /** Marks or unmarks the cell of this material (the same name). */
    public void setItemSelect(TResInfo info, boolean selected) {
        for (StatusImageView cell : cells) {
            TResInfo cellInfo = (TResInfo) cell.getTag();
            // Cells that were never filled have a null tag and are skipped; the others match on
            // the same object or an equal name.
            if (cellInfo != null && (cellInfo == info || cellInfo.name != null && cellInfo.name.equals(info.name))) {
                cell.setIsSelected(selected);
            }
        }
    }

    /** Lets go of the icons. */
    public void clear() {
        for (StatusImageView cell : cells) {
            Drawable icon = cell.getDrawable();
            // The drawable is detached before its bitmap is recycled, so the cell never draws a
            // recycled bitmap.
            cell.setImageDrawable(null);
            if (icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null) {
                ((BitmapDrawable) icon).getBitmap().recycle();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Only visible cells receive taps, and those have been filled by setItemData, so the
            // tag is the cell's material.
            listener.resItemSelected((TResInfo) v.getTag());
        }
    }

    private Bitmap loadIcon(TResInfo info) {
        // ASSET resources are read from the app's assets; any other type is read as a file path.
        return info.icon == null ? null : BitmapUtils.decodeAssetOrFile(getContext(), info.icon, info.getResType() == EResType.ASSET);
    }
}
