package com.garrodor.amazingphotoeditor.photoselector;

/**
 * Which list a folder-then-photo picker shows.
 */
public enum CurFragment {
	folder, files
}
