package com.garrodor.amazingphotoeditor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the WeChat entry screen, which the WeChat SDK (not to be had here) opens with the
 * result of a share. It hands the result on as an ACTION broadcast, with ERROR_CODE 0 for a share
 * done, and closes. A share done is also told as ACTION_MAG_MATERIAL_SHARETOWECHAT, which unlocks
 * the material the user shared for. Without WeChat nothing opens it.
 */
public class WXEntryActivity extends Activity {
    public static final String ACTION = "com.garrodor.amazingphotoeditor.wxapi.SHARE_RESULT";
    public static final String ERROR_CODE = "errCode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int errCode = getIntent().getIntExtra(ERROR_CODE, -1);
        sendBroadcast(new Intent(ACTION).putExtra(ERROR_CODE, errCode));
        if (errCode == 0) sendBroadcast(new Intent("ACTION_MAG_MATERIAL_SHARETOWECHAT"));
        finish();
    }
}
