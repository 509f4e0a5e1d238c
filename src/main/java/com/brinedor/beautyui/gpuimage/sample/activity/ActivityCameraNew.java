package com.brinedor.beautyui.gpuimage.sample.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Beauty camera of Android 4 and later; the same screen as ActivityCamera.
 */
public class ActivityCameraNew extends ActivityCamera {

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ActivityCameraNew.class), requestCode);
    }
}
