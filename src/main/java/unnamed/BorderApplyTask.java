/*
 * The caller runs setup and setCallback before executing the task, and these fields are then read
 * off the UI thread. doInBackground loads all eight pieces through piece and paints them on the
 * copy. onPostExecute runs on the UI thread and passes the result, or null, to the callback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.AsyncTask;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Draws a border on a copy of the picture in the background: the four corner pieces at the
 * corners, the edge pieces between them, scaled or tiled along their side. A piece is an asset
 * path, or a file once downloaded. The callback gets the copy, or null when a piece cannot be read.
 */
public class BorderApplyTask extends AsyncTask<Void, Void, Bitmap> {
    /**
     * The application context, used only to open asset pieces; the activity itself is not kept.
     */
    private Context context;
    private Bitmap source;
    private TBorderRes border;
    private BorderApplyCallback callback;

    /**
     * Must run before execute, because doInBackground reads source and border with no null checks.
     */
    public void setup(ProEditBorderActivity activity, Bitmap source, TBorderRes border) {
        this.context = activity.getApplicationContext();
        this.source = source;
        this.border = border;
    }

    /**
     * Must be set before the task finishes, since onPostExecute calls it directly.
     */
    public void setCallback(BorderApplyCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            // Drawing happens on a mutable ARGB_8888 copy, so the source bitmap is left as it was.
            Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);
            int w = result.getWidth();
            int h = result.getHeight();
            // Any piece that cannot be opened or decoded throws, and the catch below turns that
            // into a null result.
            Bitmap leftTop = piece(border.getLeftTopCornorUri());
            Bitmap rightTop = piece(border.getRightTopCornorUri());
            Bitmap leftBottom = piece(border.getLeftBottomCornorUri());
            Bitmap rightBottom = piece(border.getRightBottomCornorUri());
            Bitmap top = piece(border.getTopUri());
            Bitmap bottom = piece(border.getBottomUri());
            Bitmap left = piece(border.getLeftUri());
            Bitmap right = piece(border.getRightUri());
            // Edges go first so that the corners are painted over their ends. For example, a width
            // of 800 with 40-pixel top corners fills the top edge from x 40 to 760, at the top
            // piece's height.
            drawEdge(canvas, top, new Rect(leftTop.getWidth(), 0, w - rightTop.getWidth(), top.getHeight()));
            drawEdge(canvas, bottom, new Rect(leftBottom.getWidth(), h - bottom.getHeight(), w - rightBottom.getWidth(), h));
            drawEdge(canvas, left, new Rect(0, leftTop.getHeight(), left.getWidth(), h - leftBottom.getHeight()));
            drawEdge(canvas, right, new Rect(w - right.getWidth(), rightTop.getHeight(), w, h - rightBottom.getHeight()));
            // Each corner is placed flush with its own corner of the picture at its natural size,
            // with no scaling.
            canvas.drawBitmap(leftTop, 0, 0, null);
            canvas.drawBitmap(rightTop, w - rightTop.getWidth(), 0, null);
            canvas.drawBitmap(leftBottom, 0, h - leftBottom.getHeight(), null);
            canvas.drawBitmap(rightBottom, w - rightBottom.getWidth(), h - rightBottom.getHeight(), null);
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        callback.onBorderApplied(result);
    }

    private void drawEdge(Canvas canvas, Bitmap piece, Rect rect) {
        // In TILE mode the piece repeats at its own size across the rect.
        if (border.getLineDrawMode() == TBorderRes.LineDrawMode.TILE) {
            BitmapShader shader = new BitmapShader(piece, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            Matrix matrix = new Matrix();
            // The shader is moved to the rect's top left so the tiles start at the edge's
            // beginning and not at the canvas origin.
            matrix.setTranslate(rect.left, rect.top);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint();
            paint.setShader(shader);
            canvas.drawRect(rect, paint);
        } else {
            // In any other mode the whole piece is stretched to fill the rect.
            canvas.drawBitmap(piece, null, rect, null);
        }
    }

    private Bitmap piece(String uri) throws IOException {
        // A path that starts with / is opened as a file on disk, and any other path is opened from
        // the app's assets.
        InputStream in = uri.startsWith("/") ? new FileInputStream(uri) : context.getAssets().open(uri);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream gives null for data it cannot decode, and that is turned into an
            // exception so doInBackground stops.
            if (bitmap == null) {
                throw new IOException("cannot decode " + uri);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }
}
