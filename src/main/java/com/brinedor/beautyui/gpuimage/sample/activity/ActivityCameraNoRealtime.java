package com.brinedor.beautyui.gpuimage.sample.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Beauty camera without the live beauty preview; the same screen as ActivityCamera.
 */
public class ActivityCameraNoRealtime extends ActivityCamera {

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ActivityCameraNoRealtime.class), requestCode);
    }
}
