/*
 * Ties the camera's lifetime to the activity: onResume opens it and onPause releases it, while the
 * preview surface's callbacks set or clear the holder. Preview runs once both camera and holder
 * exist, so whichever of onResume and surfaceCreated comes second starts it. A shutter tap asks
 * for a JPEG, and the callback writes it to a new file, starts FotoBeautyActivity with the file's
 * URI and restarts the preview for the next shot.
 */
package com.brinedor.beautyui.gpuimage.sample.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.brinedor.beautyui.FotoBeautyActivity;
import com.crashlytics.android.Crashlytics;
import com.garrodor.amazingphotoeditor.FullscreenActivity;
import com.garrodor.amazingphotoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import unnamed.StoragePath;

/**
 * Beauty camera: the camera's preview fills the screen, and the shutter takes a picture, saves it
 * in the save folder and opens it in the beauty editor. Back from the editor returns here.
 */
public class ActivityCamera extends FullscreenActivity implements SurfaceHolder.Callback, Camera.PictureCallback, View.OnClickListener {
    private Camera camera;
    private SurfaceHolder holder;
    /**
     * True from the shutter tap until onPictureTaken is done with the picture, so further taps are
     * ignored while a capture is pending; onResume clears it for the newly opened camera.
     */
    private boolean takingPicture;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ActivityCamera.class), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ((SurfaceView) findViewById(R.id.camera_preview)).getHolder().addCallback(this);
        findViewById(R.id.camera_shutter).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open throws RuntimeException when the camera is busy or unavailable, and
            // returns null where there is no back-facing camera; then startPreview and onClick do
            // nothing.
            camera = Camera.open();
            takingPicture = false;
            startPreview();
        } catch (RuntimeException e) {
            Crashlytics.logException(e);
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Releasing frees the camera for other apps, and nulling it makes startPreview and onClick
        // skip until the next onResume.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    private void startPreview() {
        // Called from both onResume and surfaceCreated: the first of the two returns here and the
        // second starts the preview.
        if (camera == null || holder == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
    }

    @Override
    public void onClick(View v) {
        if (camera != null && !takingPicture) {
            takingPicture = true;
            // Only the JPEG callback is given; the shutter and raw callbacks are null.
            camera.takePicture(null, null, this);
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        File file = new File(StoragePath.getPath(), "beauty_camera_" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            Crashlytics.logException(e);
            Toast.makeText(this, R.string.proedit_save_failed, Toast.LENGTH_SHORT).show();
            // The preview stops after takePicture, so it is restarted and the flag cleared on both
            // the failure and the success path.
            camera.startPreview();
            takingPicture = false;
            return;
        }
        startActivity(new Intent(this, FotoBeautyActivity.class)
                .putExtra(FotoBeautyActivity.selectedImageUriExtra, Uri.fromFile(file).toString())
                .putExtra("isFromCamera", true));
        camera.startPreview();
        takingPicture = false;
    }
}
