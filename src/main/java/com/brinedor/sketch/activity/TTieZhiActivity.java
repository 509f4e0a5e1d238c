/*
 * Has no layout of its own. It compresses the image at KIMAGEURI with ImageCompressor, hands the
 * resulting bitmap to BitmapProcessor, then opens ProEditTagActivity and finishes with the
 * editor's result code. If the extra is missing or processing fails, it finishes without opening
 * the editor.
 */
package com.brinedor.sketch.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;
import com.garrodor.amazingphotoeditor.FullscreenActivity;

import java.util.ArrayList;

import unnamed.BitmapProcessor;
import unnamed.ImageCompressor;
import unnamed.ImageProcessCallbackImpl;

/**
 * The home screen's way into the tag editor: it makes the photo in KIMAGEURI the picture to edit
 * and opens ProEditTagActivity on it. When KISDERECTEDTOSAVE_STRING is set, the tagged picture the
 * editor accepts is saved to the device's pictures.
 */
public class TTieZhiActivity extends FullscreenActivity implements ImageProcessCallbackImpl {
    public static final String KIMAGEURI = "KIMAGEURI";
    public static final String KISDERECTEDTOSAVE_STRING = "KISDERECTEDTOSAVE_STRING";

    private static final int REQUEST_TAG = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String imageUri = getIntent().getStringExtra(KIMAGEURI);
        if (imageUri == null) {
            finish();
            return;
        }
        // Compression runs only on a first start; after the activity is re-created, it just waits
        // for the editor's result.
        if (savedInstanceState == null) {
            ArrayList<Uri> uris = new ArrayList<Uri>();
            uris.add(Uri.parse(imageUri));
            ImageCompressor compressor = new ImageCompressor();
            compressor.setCallback(this);
            compressor.setSourceUris(uris);
            compressor.execute();
        }
    }

    /**
     * Nothing is shown while compression runs.
     */
    @Override
    public void StartProcessing(int requestCode) {
    }

    @Override
    public void DidProcessed(ArrayList<Bitmap> bitmaps, int requestCode) {
        // Only the first bitmap is used because a single URI was sent; a null bitmap, or a false
        // return from processBitmap, ends the activity with no result set.
        if (bitmaps.get(0) == null || !BitmapProcessor.getInstance().processBitmap(bitmaps.get(0))) {
            finish();
            return;
        }
        Intent intent = new Intent(this, ProEditTagActivity.class);
        // The editor receives the original URI string, plus the "IsFromTieTie" flag marking where
        // it was opened from.
        intent.putExtra(ProEditTagActivity.SELECTED_IMAGE_URI_KEY, getIntent().getStringExtra(KIMAGEURI));
        intent.putExtra("IsFromTieTie", true);
        startActivityForResult(intent, REQUEST_TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Saves BitmapProcessor's current bitmap, titled "tag", only when the editor returned
        // RESULT_OK and the caller asked for a save.
        if (resultCode == RESULT_OK && getIntent().getBooleanExtra(KISDERECTEDTOSAVE_STRING, false)) {
            MediaStore.Images.Media.insertImage(getContentResolver(), BitmapProcessor.getInstance().getCurrentBitmap(), "tag", null);
        }
        // Passes the editor's result code back whether or not a save happened.
        setResult(resultCode);
        finish();
    }
}
