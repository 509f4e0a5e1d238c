package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows an image view's picture fitted and centred, then zoomed by a display matrix, and reports
 * where the picture lies in the view whenever that changes.
 */
public class ImageZoomAttacher implements View.OnLayoutChangeListener {
    final ImageView imageView;
    private Matrix displayMatrix;
    private MatrixChangeListener listener;

    public ImageZoomAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.addOnLayoutChangeListener(this);
    }

    public void setMatrixChangeListener(MatrixChangeListener listener) {
        this.listener = listener;
    }

    /** Zoom on top of the fit, in view pixels; null shows the fitted picture. */
    public void setDisplayMatrix(Matrix displayMatrix) {
        this.displayMatrix = displayMatrix;
        update();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            imageView.post(this::update);
        }
    }

    private void update() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null || imageView.getWidth() == 0) {
            return;
        }
        RectF picture = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        matrix.setRectToRect(picture, new RectF(0, 0, imageView.getWidth(), imageView.getHeight()), Matrix.ScaleToFit.CENTER);
        if (displayMatrix != null) {
            matrix.postConcat(displayMatrix);
        }
        imageView.setImageMatrix(matrix);
        matrix.mapRect(picture);
        if (listener != null) {
            listener.onMatrixChanged(imageView, picture);
        }
    }
}
