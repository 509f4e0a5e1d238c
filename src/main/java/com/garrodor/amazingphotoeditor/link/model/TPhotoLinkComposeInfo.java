package com.garrodor.amazingphotoeditor.link.model;

import android.graphics.Bitmap;

import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;

/**
 * A strip (link) template: photos stacked in header, body and footer blocks.
 */
public class TPhotoLinkComposeInfo extends TPhotoComposeInfo {

    public Bitmap getIconBitmap() {
        return getBitmapByPath(icon);
    }
}
