/*
 * Runs a crop-and-rotate editing screen for one bitmap. The constructor inflates the layout and
 * points the action bar's accept and back actions at this view. It attaches listeners to the crop
 * and rotate buttons and bars, then shows the bitmap in the crop view. The screen opens in rotate
 * mode, with the rotate button selected, the rotate bar shown and the crop bar hidden. Accept
 * hands the crop view's result to the callback, back reports a cancel, and two helpers transform a
 * bitmap through a Matrix.
 */
package com.brinedor.beautyui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.garrodor.amazingphotoeditor.R;
import com.flurry.android.FlurryAgent;
import com.brinedor.beautyui.other.CropImageView;
import com.brinedor.beautyui.other.TProEditCropScrollView;
import com.brinedor.beautyui.other.TProEditRotateBottomBar;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;

import unnamed.AcceptListener;
import unnamed.CropButtonClickListener;
import unnamed.RotateButtonClickListener;
import unnamed.CropScrollCallback;
import unnamed.RotateBarListener;
import unnamed.CropResultCallback;

public class BeautyCropEditView extends RelativeLayout implements AcceptListener {
    public Context mContext;
    public Bitmap bmp;
    public CropImageView mCropImage;

    public TProEditCropScrollView mEditCropScroll;
    public TProEditRotateBottomBar mEditRotateScroll;
    ProEidtActionBarView proEditActionBarView1;
    FrameLayout editImageMainScroll;

    public FrameLayout btnCropImage, btnRotateImage;

    public boolean IscropFlag;

    CropResultCallback mCallback;

    public BeautyCropEditView(Context context, AttributeSet attrs, Bitmap dst, CropResultCallback callback) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // is why the findViewById calls below resolve.
        inflater.inflate(R.layout.edit_image_gallery_main, this, true);

        mCallback = callback;
        mContext = context;
        proEditActionBarView1 = (ProEidtActionBarView) findViewById(R.id.proEidtActionBarView1);
        proEditActionBarView1.setActionBarTitle(getResources().getText(R.string.edit).toString());
        proEditActionBarView1.setOnAcceptListener(BeautyCropEditView.this);

        btnCropImage = (FrameLayout) findViewById(R.id.edit_image_gallery_btncrop);
        btnRotateImage = (FrameLayout) findViewById(R.id.edit_image_gallery_btnrotate);

        IscropFlag = false;

        btnCropImage.setOnClickListener(new CropButtonClickListener(BeautyCropEditView.this));
        // Must be assigned before the crop view is given a drawable built from it.
        bmp = dst;
        btnRotateImage.setOnClickListener(new RotateButtonClickListener(BeautyCropEditView.this));
        btnCropImage.setSelected(false);
        btnRotateImage.setSelected(true);

        mCropImage = (CropImageView) findViewById(R.id.img_display_gallery_crop);
        mCropImage.setDrawable(new BitmapDrawable(getResources(), bmp), 0, 0);

        mEditCropScroll = (TProEditCropScrollView) findViewById(R.id.edit_image_gallery_crop_scroll);
        mEditCropScroll.setVisibility(View.GONE);
        mEditCropScroll.setCallback(new CropScrollCallback(BeautyCropEditView.this));

        mEditRotateScroll = (TProEditRotateBottomBar) findViewById(R.id.edit_image_gallery_rotate_scroll);
        mEditRotateScroll.setVisibility(View.VISIBLE);
        mEditRotateScroll.setListner(new RotateBarListener(BeautyCropEditView.this));

    }

    /**
     * Rotates about the origin, and createBitmap fits the output to the rotated bounds, so a
     * 100x50 bitmap at 90 degrees comes back as 50x100; filtering smooths non-right angles.
     */
    public final Bitmap rotateBitmap(Bitmap bmp, float rotate) {
        Matrix m = new Matrix();
        int w, h;

        h = bmp.getHeight();
        w = bmp.getWidth();

        m.postRotate(rotate);
        return Bitmap.createBitmap(bmp, 0, 0, w, h, m, true);
    }

    // reverseType 0 mirrors horizontally, 1 vertically; any other value yields null
    public final Bitmap reverseBitmap(Bitmap src, int reverseType) {
        // Scale x by -1, which flips left to right; createBitmap shifts the mapped bounds back to
        // the origin, so a pixel at x=0 lands at the right edge rather than off-canvas.
        float[] mirrorY = {-1, 0, 0, 0, 1, 0, 0, 0, 1};
        // Scale y by -1, which flips top to bottom.
        float[] mirrorX = {1, 0, 0, 0, -1, 0, 0, 0, 1};

        float[] mtxValues = null;
        switch (reverseType) {
            case 0:
                mtxValues = mirrorY;
                break;
            case 1:
                mtxValues = mirrorX;
                break;
        }

        Bitmap result = null;

        // An unmatched reverseType leaves the values null, so no bitmap is built.
        if (mtxValues != null) {
            Matrix matrix = new Matrix();
            matrix.setValues(mtxValues);
            result = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);

        }
        return result;
    }


    @Override
    public void acceptClicked() {
        // The analytics event is logged even when no callback is set.
        FlurryAgent.logEvent("crop_rotate_edit_accept_click");

        if (mCallback != null) {
            // The callback is optional, so both handlers check it and only log when it is absent.
            mCallback.onCropped(this.mCropImage.getCropImage());
        }
    }

    @Override
    public void backClicked() {

        // This mirrors accept, but reports a cancel instead of passing an image.
        FlurryAgent.logEvent("crop_rotate_edit_cancel_click");

        if (mCallback != null) {
            mCallback.onCancelled();
        }
    }

}
