/*
 * Keeps two rectangles in view coordinates: picture, where the drawable is fitted and centred, and
 * frame, the crop area inside it. layoutFrame rebuilds both on setDrawable or a size change,
 * touches move or resize frame within picture, and getCropImage maps frame back to bitmap pixels
 * through the ratio of bitmap width to picture width.
 */
package com.brinedor.beautyui.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted in the view with a crop frame over it. The frame keeps the given aspect
 * ratio (0:0 is free) and starts as large as the picture allows; dragging moves it, dragging its
 * lower right corner resizes it.
 */
public class CropImageView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF picture = new RectF();
    private final RectF frame = new RectF();
    private Drawable drawable;
    private int ratioX, ratioY;
    private float lastX, lastY;
    /**
     * Decided on ACTION_DOWN: whether the moves of this gesture resize the frame instead of moving
     * it.
     */
    private boolean resizing;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawable(Drawable drawable, int ratioX, int ratioY) {
        this.drawable = drawable;
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        layoutFrame();
    }

    /** The part of the picture inside the frame, at the picture's own size. */
    public Bitmap getCropImage() {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (picture.isEmpty()) {
            return bitmap;
        }
        // A 2000 px-wide bitmap shown 1080 px wide gives scale about 1.852, so a frame 135 px from
        // the picture's left edge and 810 px wide crops from x 250, 1500 px wide. The min and max
        // calls keep the rectangle inside the bitmap and at least 1 px despite rounding.
        float scale = bitmap.getWidth() / picture.width();
        int x = Math.max(0, Math.round((frame.left - picture.left) * scale));
        int y = Math.max(0, Math.round((frame.top - picture.top) * scale));
        int width = Math.min(bitmap.getWidth() - x, Math.round(frame.width() * scale));
        int height = Math.min(bitmap.getHeight() - y, Math.round(frame.height() * scale));
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, width), Math.max(1, height));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutFrame();
    }

    private void layoutFrame() {
        // Before the first layout the width is 0; onSizeChanged calls this again once it is known,
        // so setDrawable may come first.
        if (drawable == null || getWidth() == 0) {
            return;
        }
        // Fits the whole picture: a 2000x1500 drawable in a 1080x1200 view gets min(0.54, 0.8) =
        // 0.54, so it is 1080x810 with its top at 195.
        float scale = Math.min(getWidth() / (float) drawable.getIntrinsicWidth(), getHeight() / (float) drawable.getIntrinsicHeight());
        float width = drawable.getIntrinsicWidth() * scale;
        float height = drawable.getIntrinsicHeight() * scale;
        picture.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
        frame.set(picture);
        if (ratioX > 0 && ratioY > 0) {
            // Largest frame of the ratio inside the picture, centred: for 1:1 on the 1080x810
            // picture that is 810x810, inset 135 px at left and right.
            float frameWidth = Math.min(width, height * ratioX / ratioY);
            float frameHeight = frameWidth * ratioY / ratioX;
            frame.inset((width - frameWidth) / 2, (height - frameHeight) / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        drawable.setBounds(Math.round(picture.left), Math.round(picture.top), Math.round(picture.right), Math.round(picture.bottom));
        drawable.draw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A press within 40 dp of the frame's lower right corner starts a resize; a press
            // anywhere else starts a move.
            resizing = Math.hypot(x - frame.right, y - frame.bottom) < 40 * getResources().getDisplayMetrics().density;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && resizing) {
            // Resizing keeps the top left corner; the width stays at least 20 px with the right
            // edge inside the picture, the height follows the ratio when one is set, and a size
            // whose bottom would leave the picture is not applied.
            float width = Math.max(20, Math.min(picture.right, x) - frame.left);
            float height = ratioX > 0 ? width * ratioY / ratioX : Math.max(20, Math.min(picture.bottom, y) - frame.top);
            if (frame.top + height <= picture.bottom) {
                frame.set(frame.left, frame.top, frame.left + width, frame.top + height);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The step is clamped so the frame stops at the picture's edges instead of leaving it.
            float dx = Math.max(picture.left - frame.left, Math.min(picture.right - frame.right, x - lastX));
            float dy = Math.max(picture.top - frame.top, Math.min(picture.bottom - frame.bottom, y - lastY));
            frame.offset(dx, dy);
        }
        // Stored on every event, DOWN included, so the first move is measured from the press
        // point.
        lastX = x;
        lastY = y;
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
