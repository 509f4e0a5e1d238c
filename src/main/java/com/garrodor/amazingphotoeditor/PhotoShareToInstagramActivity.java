package com.garrodor.amazingphotoeditor;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import unnamed.BitmapProcessor;
import unnamed.InstagramPhotoEditDelegate;
import unnamed.ShareHelper;
import unnamed.StoragePath;

/**
 * Makes a photo square for Instagram in an InstagramPhotoEditView; the share screen opens it with
 * the photo's file uri in "kimageuri". Save writes the square picture into the save folder and,
 * with "KSHARETOINSTAGRAM", hands it to Instagram.
 */
public class PhotoShareToInstagramActivity extends FullscreenActivity implements InstagramPhotoEditDelegate {

    InstagramPhotoEditView editView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editView = new InstagramPhotoEditView(this);
        setContentView(editView);
        editView.setInstagramPhotoEditDelegate(this);
        editView.createViewWithPath(Uri.parse(getIntent().getStringExtra("kimageuri")).getPath());
    }

    /** The picture shrunk to a sixteenth and stretched back: a blur. */
    @Override
    public void requestBlur(Bitmap bitmap) {
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 16), Math.max(1, bitmap.getHeight() / 16), true);
        editView.setBlurImage(Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true));
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onSave(Bitmap bitmap) {
        File file = new File(StoragePath.getPath(), "Instagram_" + System.currentTimeMillis() + ".jpg");
        try {
            BitmapProcessor.writeJpeg(bitmap, file);
        } catch (IOException e) {
            Toast.makeText(this, R.string.proedit_save_failed, Toast.LENGTH_LONG).show();
            return;
        }
        MediaScannerConnection.scanFile(this, new String[] {file.getPath()}, null, null);
        if (getIntent().getBooleanExtra("KSHARETOINSTAGRAM", false)) {
            ShareHelper.shareImageToInstagram(this, Uri.fromFile(file), "sync_instagram", null, null, null);
        }
        finish();
    }
}
