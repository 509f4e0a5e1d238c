package com.obrora.activity.library.activity;

import com.garrodor.amazingphotoeditor.FullscreenActivity;

/**
 * Magazine template library, opened by home. Shell written for the home screen; its screen is
 * written by its own issue.
 */
public class NewMagLibraryActivity extends FullscreenActivity {
}
