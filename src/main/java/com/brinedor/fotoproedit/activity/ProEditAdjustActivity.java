package com.brinedor.fotoproedit.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.garrodor.amazingphotoeditor.FullscreenActivity;
import com.garrodor.amazingphotoeditor.R;

import unnamed.AcceptListener;
import unnamed.ApplyAdjustRunnable;
import unnamed.BitmapProcessor;
import unnamed.ProgressChangeListener;

/**
 * Adjusts the brightness of the photo being edited (BitmapProcessor's current bitmap). The slider's
 * middle leaves the photo as it is, left darkens it, right brightens it. Accept saves the adjusted
 * photo as the current one and closes with RESULT_OK; back closes without it.
 */
public class ProEditAdjustActivity extends FullscreenActivity implements AcceptListener {

    private Bitmap sourceBitmap;
    private Bitmap resultBitmap;
    private int progressValue;
    private boolean progressUpdateSkipped;
    private ImageView imageView;
    private ProgressDialog processDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_edit_adjust);
        ProEidtActionBarView actionBar = (ProEidtActionBarView) findViewById(R.id.proEidtActionBarView1);
        actionBar.setActionBarTitle(getString(R.string.proedit_adjust));
        actionBar.setOnAcceptListener(this);
        sourceBitmap = resultBitmap = BitmapProcessor.getInstance().getCurrentBitmap();
        imageView = (ImageView) findViewById(R.id.img_display);
        imageView.setImageBitmap(sourceBitmap);
        SeekBar seekBar = (SeekBar) findViewById(R.id.seekbar_adjust);
        seekBar.setOnSeekBarChangeListener(new ProgressChangeListener(this));
        // The slider starts in the middle, where the photo is as it is: no need to render it.
        progressUpdateSkipped = true;
        seekBar.setProgress(seekBar.getMax() / 2);
    }

    public static Bitmap getSourceBitmap(ProEditAdjustActivity a) {
        return a.sourceBitmap;
    }

    public static void setProgressValue(ProEditAdjustActivity a, int value) {
        a.progressValue = value;
    }

    public static boolean isProgressUpdateSkipped(ProEditAdjustActivity a) {
        return a.progressUpdateSkipped;
    }

    public static void setProgressUpdateSkipped(ProEditAdjustActivity a, boolean skipped) {
        a.progressUpdateSkipped = skipped;
    }

    /** Shows the source at the slider's brightness; the middle (50) is the source itself. */
    public static void applyProgress(ProEditAdjustActivity a, int value) {
        a.resultBitmap = value == 50 ? a.sourceBitmap : brighten(a.sourceBitmap, value / 50f);
        a.imageView.setImageBitmap(a.resultBitmap);
    }

    static Bitmap brighten(Bitmap source, float scale) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(scale, scale, scale, 1);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    public void beginProcessing() {
        processDialog = ProgressDialog.show(this, null, getString(R.string.processing_tip), true, false);
    }

    public void endProcessing() {
        if (processDialog != null) {
            processDialog.dismiss();
        }
    }

    @Override
    public void acceptClicked() {
        runOnUiThread(new ApplyAdjustRunnable(this, resultBitmap));
    }

    @Override
    public void backClicked() {
        finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }
}
