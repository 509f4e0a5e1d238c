/*
 * Composes the final picture-in-picture image once, when the view is created, and saves it when
 * the user accepts. onCreateView reads the photo, the chosen scene and that scene's mask and cover
 * from the hosting PipStyleActivity, passes them to applyScene, and shows the bitmap it returns.
 * acceptClicked writes that same bitmap, kept in the result field, to a new JPEG file, so saving
 * depends on onCreateView having run first. applyScene and centerCrop are static, so the style
 * step can reuse them to draw its preview.
 */
package com.calmedex.pip.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.brinedor.view.actionbar.CommonActionBarView;
import com.calmedex.pip.model.TDFSceneInfo;
import com.garrodor.amazingphotoeditor.R;

import java.io.File;

import unnamed.BitmapProcessor;
import unnamed.AcceptListener;
import unnamed.StoragePath;

/**
 * Last step of picture in picture: the photo in the chosen scene at the scene's full size, saved
 * as a JPEG in the save folder.
 */
public class PipProcessFragment extends Fragment implements AcceptListener {
    private PipStyleActivity activity;
    /**
     * Built in onCreateView and read again by acceptClicked, so a retry after a failed save writes
     * the same image.
     */
    private Bitmap result;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (PipStyleActivity) getActivity();
        View view = inflater.inflate(R.layout.pip_process_fragment, container, false);
        CommonActionBarView actionBar = (CommonActionBarView) view.findViewById(R.id.pip_process_action_bar);
        actionBar.setOnAcceptListener(this);
        actionBar.setActionBarTitle(getString(R.string.pip_title));
        actionBar.setSaveTitle(getString(R.string.pip_save));
        TDFSceneInfo scene = activity.getSceneInfo();
        result = applyScene(activity.getSourceImage(), scene, activity.getMaskBitmap(scene), activity.getCoverBitmap(scene));
        ((ImageView) view.findViewById(R.id.pip_result)).setImageBitmap(result);
        return view;
    }

    /**
     * The scene with the photo: the photo in grey fills the scene, the photo in colour fills the
     * scene's window, cut to the mask's shape when there is a mask, and the cover lies on top.
     */
    public static Bitmap applyScene(Bitmap photo, TDFSceneInfo scene, Bitmap mask, Bitmap cover) {
        // The output has the scene's own size, whatever the photo's size; the photo is cropped and
        // stretched to fit it.
        int width = scene.sceneSize.x;
        int height = scene.sceneSize.y;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        ColorMatrix grey = new ColorMatrix();
        // A saturation of 0 turns the background copy of the photo grey; only the window keeps its
        // colour.
        grey.setSaturation(0);
        Paint background = new Paint(Paint.FILTER_BITMAP_FLAG);
        background.setColorFilter(new ColorMatrixColorFilter(grey));
        // The cropped part of the photo already has the scene's shape, so stretching it over the
        // whole canvas does not distort it.
        canvas.drawBitmap(photo, centerCrop(photo, width, height), new Rect(0, 0, width, height), background);

        Rect frame = scene.frameRect;
        // The window is drawn on its own bitmap first, so the mask cuts only the window and not
        // the grey background behind it.
        Bitmap window = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
        Canvas windowCanvas = new Canvas(window);
        Rect windowRect = new Rect(0, 0, frame.width(), frame.height());
        windowCanvas.drawBitmap(photo, centerCrop(photo, frame.width(), frame.height()), windowRect,
                new Paint(Paint.FILTER_BITMAP_FLAG));
        if (mask != null) {
            Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
            // DST_IN keeps the window's pixels only where the mask is opaque, scaled by the mask's
            // alpha; transparent mask areas become transparent in the window.
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            windowCanvas.drawBitmap(mask, null, windowRect, maskPaint);
        }
        // The window is drawn at the frame's top-left corner in scene coordinates, so frameRect
        // must lie inside sceneSize to be fully seen.
        canvas.drawBitmap(window, frame.left, frame.top, null);
        // The window's pixels are already copied onto the result, so the temporary bitmap can be
        // recycled here.
        window.recycle();
        if (cover != null) {
            canvas.drawBitmap(cover, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return result;
    }

    /** The middle part of the bitmap that has the shape of width x height. */
    private static Rect centerCrop(Bitmap bitmap, int width, int height) {
        // Width and height must not be 0. Example: a 1000x800 photo for a 500x500 target gives
        // cropWidth min(1000, 800) = 800 and cropHeight min(800, 1000) = 800, so left is 100, top
        // is 0 and the Rect is (100, 0, 900, 800). Integer division rounds the crop down.
        int cropWidth = Math.min(bitmap.getWidth(), bitmap.getHeight() * width / height);
        int cropHeight = Math.min(bitmap.getHeight(), bitmap.getWidth() * height / width);
        int left = (bitmap.getWidth() - cropWidth) / 2;
        int top = (bitmap.getHeight() - cropHeight) / 2;
        return new Rect(left, top, left + cropWidth, top + cropHeight);
    }

    /** Saves the result in the save folder. */
    @Override
    public void acceptClicked() {
        // The current time in milliseconds gives each save its own file name.
        File file = new File(StoragePath.getPath(), "PIP_" + System.currentTimeMillis() + ".jpg");
        try {
            BitmapProcessor.writeJpeg(result, file, 95);
            Toast.makeText(activity, getString(R.string.pip_saved, file.getPath()), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(activity, getString(R.string.pip_save_failed), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void backClicked() {
        activity.goBack();
    }
}
