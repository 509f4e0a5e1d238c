package com.garrodor.amazingphotoeditor.compose2;

import com.garrodor.amazingphotoeditor.FullscreenActivity;

/**
 * Collage editor; the picker opens it with the chosen photos' uris in "CollageIds". Shell written
 * for the home screen; its screen is written by its own issue.
 */
public class ComposePhotoesActivity2 extends FullscreenActivity {
}
