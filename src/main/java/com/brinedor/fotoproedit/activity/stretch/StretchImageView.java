package com.brinedor.fotoproedit.activity.stretch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a picture whose marked part, the band between two guide lines, can be stretched or
 * squeezed: across the picture's height (vertical) or its width. Once marking has started, a touch
 * moves the nearer line. The slider value, -50 to 50, scales the band from half to one and a half
 * times its length; the view shows the result, and getSaveBitmap renders it from a picture.
 */
public class StretchImageView extends ImageView {

    private final Paint linePaint = new Paint();

    private Bitmap source;

    private Bitmap preview;

    private boolean vertical = true;

    private boolean marking;

    /** The band, as fractions of the picture's length in the stretch direction. */
    private float bandStart = 1 / 3f, bandEnd = 2 / 3f;

    private int sliderValue;

    public StretchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFF00E5FF);
        linePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    /** Shows the picture of the drawable, unstretched; the view never recycles it. */
    public void setDrawable(Drawable drawable, int width, int height) {
        recycleImage();
        source = ((BitmapDrawable) drawable).getBitmap();
        sliderValue = 0;
        setImageBitmap(source);
    }

    /** Frees the stretched copy the view shows, if any. */
    public void recycleImage() {
        if (preview != null) {
            setImageBitmap(source);
            preview.recycle();
            preview = null;
        }
    }

    public void startCropImage() {
        marking = true;
        invalidate();
    }

    public void changeStretchStyleVertical(boolean vertical) {
        this.vertical = vertical;
        stretchWithSliderValue(sliderValue);
    }

    /** Shows the picture unstretched again, with the guide lines. */
    public void redisplayLineDrawable() {
        stretchWithSliderValue(0);
    }

    public void stretchWithSliderValue(int value) {
        sliderValue = value;
        Bitmap old = preview;
        preview = value == 0 ? null : getSaveBitmap(source);
        setImageBitmap(preview == null ? source : preview);
        if (old != null) {
            old.recycle();
        }
    }

    /** A copy of the picture with the band stretched as the slider says. */
    public Bitmap getSaveBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int length = vertical ? height : width;
        int start = Math.round(bandStart * length);
        int end = Math.round(bandEnd * length);
        int stretchedEnd = start + Math.round((end - start) * scale());
        int newLength = length - end + stretchedEnd;
        Bitmap result = Bitmap.createBitmap(vertical ? width : newLength, vertical ? newLength : height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        drawPart(canvas, bitmap, 0, start, 0, start);
        drawPart(canvas, bitmap, start, end, start, stretchedEnd);
        drawPart(canvas, bitmap, end, length, stretchedEnd, newLength);
        return result;
    }

    private float scale() {
        return 1 + sliderValue / 100f;
    }

    /** Draws the part from..to of the picture, along the stretch direction, at to..toEnd. */
    private void drawPart(Canvas canvas, Bitmap bitmap, int from, int to, int at, int atEnd) {
        if (to <= from || atEnd <= at) {
            return;
        }
        Rect src = vertical ? new Rect(0, from, bitmap.getWidth(), to) : new Rect(from, 0, to, bitmap.getHeight());
        Rect dst = vertical ? new Rect(0, at, bitmap.getWidth(), atEnd) : new Rect(at, 0, atEnd, bitmap.getHeight());
        canvas.drawBitmap(bitmap, src, dst, null);
    }

    /** The guide lines' places on the shown picture, in its pixels along the stretch direction. */
    private float[] linePlaces() {
        int length = vertical ? source.getHeight() : source.getWidth();
        float start = bandStart * length;
        return new float[] {start, start + (bandEnd - bandStart) * length * scale()};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!marking || source == null || getDrawable() == null) {
            return;
        }
        float[] places = linePlaces();
        float across = vertical ? getDrawable().getIntrinsicWidth() : getDrawable().getIntrinsicHeight();
        float[] points = new float[8];
        for (int i = 0; i < 2; i++) {
            points[i * 4] = vertical ? 0 : places[i];
            points[i * 4 + 1] = vertical ? places[i] : 0;
            points[i * 4 + 2] = vertical ? across : places[i];
            points[i * 4 + 3] = vertical ? places[i] : across;
        }
        getImageMatrix().mapPoints(points);
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.drawLines(points, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!marking || source == null) {
            return super.onTouchEvent(event);
        }
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        float place = vertical ? point[1] : point[0];
        float length = vertical ? source.getHeight() : source.getWidth();
        float[] places = linePlaces();
        if (Math.abs(place - places[0]) < Math.abs(place - places[1])) {
            bandStart = Math.max(0, Math.min(place / length, bandEnd));
        } else {
            float end = places[0] + (place - places[0]) / scale();
            bandEnd = Math.max(bandStart, Math.min(end / length, 1));
        }
        stretchWithSliderValue(sliderValue);
        return true;
    }
}
