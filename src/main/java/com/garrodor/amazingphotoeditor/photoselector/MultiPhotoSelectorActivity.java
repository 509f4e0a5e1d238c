package com.garrodor.amazingphotoeditor.photoselector;

/**
 * Picks several photos for a collage.
 */
public class MultiPhotoSelectorActivity extends PhotoSelectorActivity {
}
