package com.brinedor.beautyui.gpuimage.sample.activity;

import android.app.Activity;
import android.content.Intent;

import com.garrodor.amazingphotoeditor.FullscreenActivity;

/**
 * Beauty camera. Shell written for the home screen; its screen is written by its own issue.
 */
public class ActivityCameraNoRealtime extends FullscreenActivity {

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ActivityCameraNoRealtime.class), requestCode);
    }
}
