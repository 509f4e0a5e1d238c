package com.brinedor.fotoproedit.activity.tagtag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * A tag preview in a style bar; its selected state shows through the item_horizon_btn background.
 */
public class TagImageItemView extends ImageView {
    private boolean readFileSucceed;

    public TagImageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * Bundled tags (resId below 800) read the preview from the assets, downloaded ones from a file,
     * as TTagView does with the tag's pieces.
     */
    public void setIconResouce(String path, int resId) {
        Bitmap bitmap = null;
        try {
            if (resId < 800) {
                InputStream in = getContext().getAssets().open(path);
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } else {
                bitmap = BitmapFactory.decodeFile(path);
            }
        } catch (Exception e) {
            bitmap = null;
        }
        readFileSucceed = bitmap != null;
        setImageBitmap(bitmap);
    }

    public boolean isReadFileSucceed() {
        return readFileSucceed;
    }
}
