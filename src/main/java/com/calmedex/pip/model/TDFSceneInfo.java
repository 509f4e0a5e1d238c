package com.calmedex.pip.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;

import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.EResProcessType;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;
import com.calmedex.piprender.ESceneMode;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * A picture-in-picture scene: a cover image of sceneSize with a window at frameRect, where the
 * photo shows, cut to the shape of the optional mask. Paths are asset paths for bundled scenes and
 * absolute files for downloaded ones.
 */
public class TDFSceneInfo extends TResInfo {
    public Point sceneSize;
    public Rect frameRect;
    public String framePath;
    public String alphaTexturePath;
    public EResProcessType processType;
    private ESceneMode mode;

    public static TDFSceneInfo sceneByInfo(String name, String icon, EResType resType, EResProcessType processType,
            String framePath, Point sceneSize, Rect frameRect, String maskPath, ESceneMode mode) {
        TDFSceneInfo info = new TDFSceneInfo();
        info.name = name;
        info.icon = icon;
        info.setResType(resType);
        info.processType = processType;
        info.framePath = framePath;
        info.sceneSize = sceneSize;
        info.frameRect = frameRect;
        info.alphaTexturePath = maskPath;
        info.mode = mode;
        return info;
    }

    public ESceneMode getMode() {
        return mode;
    }

    public void setMode(ESceneMode mode) {
        this.mode = mode;
    }

    public void setSceneSize(Point sceneSize) {
        this.sceneSize = sceneSize;
    }

    public void setFrameRect(Rect frameRect) {
        this.frameRect = frameRect;
    }

    /** The mask's image, or null when the scene has none. */
    public Bitmap getPipMaskBitmap() {
        return loadBitmap(alphaTexturePath);
    }

    public Bitmap getPipCoverBitmap() {
        return loadBitmap(framePath);
    }

    private static Bitmap loadBitmap(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        try {
            InputStream in = path.startsWith("/") ? new FileInputStream(path)
                    : CalmedexApplication.appContext.getAssets().open(path);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
