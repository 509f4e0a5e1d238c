package com.brinedor.beautyui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import unnamed.CropZoomListener;

/**
 * Image view the photo can be pinched and dragged in, between its least zoom and four times that.
 * Each touch goes first to the listener, with its place in the view and in the picture; a touch
 * the listener takes (an edit by hand) does not move the picture.
 */
public class TouchImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private CropZoomListener listener;
    private float minZoom = 1f;
    private float lastX, lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float zoom = Math.max(minZoom, Math.min(minZoom * 4, getZoom() * detector.getScaleFactor()));
                matrix.postScale(zoom / getZoom(), zoom / getZoom(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setListener(CropZoomListener listener) {
        this.listener = listener;
    }

    /** Sets the least zoom and shows the picture at it, centred. */
    public void setMinZoom(float zoom) {
        minZoom = zoom;
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        matrix.setScale(zoom, zoom);
        matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * zoom) / 2, (getHeight() - drawable.getIntrinsicHeight() * zoom) / 2);
        setImageMatrix(matrix);
    }

    public float getZoom() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapPoints(point);
        if (listener != null && listener.onTouch(event, new PointF(event.getX(), event.getY()), new PointF(point[0], point[1]), getZoom())) {
            return true;
        }
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(matrix);
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
