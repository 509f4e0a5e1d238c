/*
 * Runs as an AsyncTask: setters configure the callback, URIs, size limit and request code before
 * execute, and the callback is called on the UI thread before and after. doInBackground decodes
 * each URI in turn through decode, opening it three times: twice for the sampled decode and once
 * for EXIF. Failures are per photo, so one unreadable URI leaves a null at its index without
 * stopping the rest.
 */
package unnamed;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;

import com.calmedex.application.CalmedexApplication;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Decodes photos off the UI thread, each upright (EXIF orientation applied) with its longest side
 * at most maxSize. The callback hears StartProcessing before and DidProcessed with the bitmaps in
 * URI order after, both with the request code; a photo that cannot be read gives null.
 */
public class ImageCompressor extends AsyncTask<ArrayList<Uri>, Void, ArrayList<Bitmap>> {
    private ImageProcessCallbackImpl callback;
    private ArrayList<Uri> sourceUris = new ArrayList<Uri>();
    private int maxSize = 1280;
    private int requestCode;

    public void setCallback(ImageProcessCallbackImpl callback) {
        this.callback = callback;
    }

    public void setSourceUris(ArrayList<Uri> sourceUris) {
        this.sourceUris = sourceUris;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /** Degrees to turn a photo with this EXIF orientation upright. */
    public static int exifToDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.StartProcessing(requestCode);
        }
    }

    /** Decodes the URIs given here, or else those set before. */
    @Override
    protected ArrayList<Bitmap> doInBackground(ArrayList<Uri>... params) {
        // Explicit execute arguments win; without them the list from setSourceUris is used, which
        // starts empty, so the result is then an empty list.
        ArrayList<Uri> uris = params.length > 0 && params[0] != null ? params[0] : sourceUris;
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        for (Uri uri : uris) {
            bitmaps.add(decode(uri));
        }
        return bitmaps;
    }

    @Override
    protected void onPostExecute(ArrayList<Bitmap> bitmaps) {
        if (callback != null) {
            callback.DidProcessed(bitmaps, requestCode);
        }
    }

    private Bitmap decode(Uri uri) {
        ContentResolver resolver = CalmedexApplication.appContext.getContentResolver();
        try {
            // BitmapUtils gets two separate streams of the same URI, because a content stream
            // cannot be rewound; the scale below caps whatever size it returns.
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(resolver.openInputStream(uri), resolver.openInputStream(uri), maxSize, maxSize);
            if (bitmap == null) {
                return null;
            }
            Matrix matrix = new Matrix();
            // Scaling only shrinks: a 2000x1500 decode with maxSize 1280 gives 1280/2000 = 0.64,
            // so 1280x960; a 1000x800 decode gives min(1, 1.28) = 1.
            float scale = Math.min(1f, maxSize / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
            matrix.postScale(scale, scale);
            InputStream exifStream = resolver.openInputStream(uri);
            try {
                matrix.postRotate(exifToDegrees(new ExifInterface(exifStream).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)));
            } finally {
                exifStream.close();
            }
            // With neither scaling nor rotation the decoded bitmap is returned as is; otherwise
            // createBitmap applies the matrix with filtering.
            return matrix.isIdentity() ? bitmap
                    : Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            // Any failure, including unreadable EXIF after a good decode, turns this photo into
            // null.
            return null;
        }
    }
}
