/*
 * Draws its image only when there is a usable bitmap, so a drawable whose bitmap is missing or
 * already recycled leaves the view blank instead of failing. In every other way it behaves as a
 * plain ImageView.
 */
package com.brinedor.fotoproedit.activity.zimu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TCustomSafeImageView extends ImageView {
    public TCustomSafeImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public TCustomSafeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TCustomSafeImageView(Context context) {
        super(context);
    }
    Object indicateTag;

    @Override
    protected void onDraw(Canvas canvas) {
        // skip drawing when the bitmap is missing or already recycled
        BitmapDrawable bdrawable = (BitmapDrawable) this.getDrawable();
        Bitmap bitmap;
        // The assignment inside the condition depends on short-circuit order: getBitmap runs only
        // after the null check, and isRecycled only when a bitmap was returned. The cast above
        // requires the drawable to be a BitmapDrawable or null.
        boolean b = bdrawable == null
                || (bitmap = bdrawable.getBitmap()) == null
                || bitmap.isRecycled();

        if (!b) {
            super.onDraw(canvas);
        }

    }

}
