package com.calmedex.ResourceOnlineLibrary.compose;

import android.graphics.Bitmap;

import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;
import com.garrodor.amazingphotoeditor.link.model.TMetaInfo;
import com.garrodor.amazingphotoeditor.link.model.TPhotoLinkComposeInfo;

import java.util.List;

import unnamed.BitmapUtils;
import unnamed.LinkInfo;

/**
 * A magazine template: its size, background and foreground, photo windows and decorations, or,
 * for a strip (link) template, the header, body and footer blocks the photos are stacked in.
 */
public class TPhotoComposeInfo extends TResInfo {
    /** Screen width over 320 dp, set by the strip editors. */
    public static float scale = 1.0f;

    public int price;
    public int imageCount;
    public float width;
    public float height;
    public boolean isOnline;
    public boolean isUpdate;
    public boolean bRetainFirst;
    public long downloadTime;
    public long expiredTime;
    public String shareTag;
    public boolean isHFlip;
    public boolean isVFlip;

    public String backgoundImagePath;
    public int backgroundColor;
    public String foregroundImagePath;
    public int foregroundColor;
    public List<TPhotoMaskInfo> photoMaskInfoArray;
    public List<TDecorateInfo> decorateInfoArray;

    public LinkInfo headerInfo;
    public LinkInfo footerInfo;
    public List<LinkInfo> bodyInfoArray;
    /** Metadata of the photo the template's texts tell of. */
    public TMetaInfo metaInfo;

    /** Link templates are strips; the others go by their shape. */
    public static ObroRaType getObroRaType(TPhotoComposeInfo info) {
        if (info instanceof TPhotoLinkComposeInfo) {
            return ObroRaType.LINK_LIB_SIZE_TYPE;
        } else if (info.width == info.height) {
            return ObroRaType.SQ_LIB_SIZE_TYPE;
        } else if (info.width < info.height) {
            return ObroRaType.RECT_LIB_SIZE_TYPE;
        }
        return ObroRaType.LANDSCAPE_LIB_SIZE_TYPE;
    }

    /** A body block holds two photos side by side. */
    public boolean hasMultiColumns() {
        if (bodyInfoArray != null) {
            for (LinkInfo info : bodyInfoArray) {
                if (info.imageCount > 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /** An image of the template: from the assets for a bundled one, else from its file. */
    public Bitmap getBitmapByPath(String path) {
        return BitmapUtils.decodeAssetOrFile(CalmedexApplication.appContext, path, getResType() == EResType.ASSET);
    }
}
