package com.brinedor.sketch.activity;

import com.garrodor.amazingphotoeditor.FullscreenActivity;

/**
 * Tag editor; home opens it with the picked photo's uri in "KIMAGEURI" and
 * "KISDERECTEDTOSAVE_STRING" true. Shell written for the home screen; its screen is written by its
 * own issue.
 */
public class TTieZhiActivity extends FullscreenActivity {
}
