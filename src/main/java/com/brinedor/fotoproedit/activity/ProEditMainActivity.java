package com.brinedor.fotoproedit.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.brinedor.beautyui.FotoBeautyActivity;
import com.brinedor.view.actionbar.CommonActionBarView;
import com.brinedor.wiw.activity.TWiwActivity;
import com.garrodor.amazingphotoeditor.FullscreenActivity;
import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;
import com.garrodor.amazingphotoeditor.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.AcceptListener;
import unnamed.BitmapProcessor;
import unnamed.ImageCompressor;
import unnamed.ImageProcessCallbackImpl;
import unnamed.ResultCallback;
import unnamed.StoragePath;

/**
 * Pro editor hub; home opens it with the picked photo's uri in "uri". The photo is read (longest
 * side 1280, 960 at normal quality) into BitmapProcessor as the photo being edited, and shown. Each
 * button of the editors bar starts its editor for a result. An editor that accepts answers RESULT_OK
 * and leaves its picture as BitmapProcessor's current bitmap, or returns the uri of the picture it
 * wrote (the beauty editor) or leaves in BitmapProcessor's processed file (the light pen), which is
 * read in its turn; the hub shows the new picture.
 * Save writes it into the save folder and opens the share screen with the file.
 */
public class ProEditMainActivity extends FullscreenActivity implements AcceptListener, View.OnClickListener,
        ImageProcessCallbackImpl, ResultCallback {

    static final int REQUEST_EDIT = 1;

    /** The light pen saves its picture into a file of its own (BitmapProcessor's processed file). */
    public static final int REQUEST_LIGHT_PEN = 2;

    private ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_edit_main);
        CommonActionBarView actionBar = (CommonActionBarView) findViewById(R.id.actionBarView);
        actionBar.setActionBarTitle(getString(R.string.proedit_title));
        actionBar.setSaveTitle(getString(R.string.proedit_save));
        actionBar.setOnAcceptListener(this);
        imageView = (ImageView) findViewById(R.id.img_display);
        ViewGroup editors = (ViewGroup) findViewById(R.id.layout_editors);
        for (int i = 0; i < editors.getChildCount(); i++) {
            editors.getChildAt(i).setOnClickListener(this);
        }
        BitmapProcessor.getInstance().reset();
        load(getIntent().getStringExtra("uri"));
    }

    /** Reads the photo at this uri as the photo being edited. */
    private void load(String uri) {
        ArrayList<Uri> uris = new ArrayList<Uri>();
        uris.add(Uri.parse(uri));
        ImageCompressor compressor = new ImageCompressor();
        compressor.setCallback(this);
        compressor.setSourceUris(uris);
        compressor.setMaxSize(getSharedPreferences("SP", MODE_PRIVATE).getInt("setting_func_img_quality", 0) == 0 ? 1280 : 960);
        compressor.execute();
    }

    @Override
    public void StartProcessing(int requestCode) {
    }

    @Override
    public void DidProcessed(ArrayList<Bitmap> bitmaps, int requestCode) {
        BitmapProcessor.getInstance().process(bitmaps.get(0), this);
    }

    /** The photo read is the photo being edited; one that cannot be read closes the hub. */
    @Override
    public void onResult(Boolean loaded) {
        if (loaded) {
            imageView.setImageBitmap(BitmapProcessor.getInstance().getCurrentBitmap());
        } else {
            Toast.makeText(this, R.string.proedit_load_failed, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        startEditor(this, v.getId(), getIntent().getStringExtra("uri"));
    }

    /**
     * Each editor: its button in layout_editors and its start here, for a result, on
     * BitmapProcessor's current bitmap; the tag editor reads the place of the photo at uri. The
     * collage's edit bar starts its tools here too.
     */
    public static void startEditor(Activity activity, int button, String uri) {
        switch (button) {
            case R.id.btn_adjust:
                activity.startActivityForResult(new Intent(activity, ProEditAdjustActivity.class), REQUEST_EDIT);
                break;
            case R.id.btn_beauty:
                activity.startActivityForResult(new Intent(activity, FotoBeautyActivity.class)
                        .putExtra(FotoBeautyActivity.selectedImageUriExtra, Uri.fromFile(BitmapProcessor.getInstance().getProcessedImageFile()).toString())
                        .putExtra(FotoBeautyActivity.needReturnUriExtra, "true"), REQUEST_EDIT);
                break;
            case R.id.btn_tag:
                activity.startActivityForResult(new Intent(activity, ProEditTagActivity.class)
                        .putExtra(ProEditTagActivity.SELECTED_IMAGE_URI_KEY, uri), REQUEST_EDIT);
                break;
            case R.id.btn_border:
                activity.startActivityForResult(new Intent(activity, ProEditBorderActivity.class), REQUEST_EDIT);
                break;
            case R.id.btn_light:
                activity.startActivityForResult(new Intent(activity, ProEditLightActivity.class), REQUEST_EDIT);
                break;
            case R.id.btn_scene:
                activity.startActivityForResult(new Intent(activity, ProEditSceneActivity.class), REQUEST_EDIT);
                break;
            case R.id.btn_stretch:
                activity.startActivityForResult(new Intent(activity, ProEditStretchActicity.class), REQUEST_EDIT);
                break;
            case R.id.btn_zongyi:
                activity.startActivityForResult(new Intent(activity, ProEditZongYiActivity.class), REQUEST_EDIT);
                break;
            case R.id.btn_lightpen:
                try {
                    BitmapProcessor.getInstance().loadSource(activity);
                    activity.startActivityForResult(new Intent(activity, ProEditLightPenActivity.class), REQUEST_LIGHT_PEN);
                } catch (IOException e) {
                    Toast.makeText(activity, R.string.proedit_load_failed, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_wiw:
                activity.startActivityForResult(new Intent(activity, TWiwActivity.class), REQUEST_EDIT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            String picture = data == null ? null : data.getStringExtra(FotoBeautyActivity.returnImageUriExtra);
            if (picture != null) {
                load(picture);
            } else {
                imageView.setImageBitmap(BitmapProcessor.getInstance().getCurrentBitmap());
            }
        }
        if (requestCode == REQUEST_LIGHT_PEN && resultCode == RESULT_OK) {
            load(Uri.fromFile(BitmapProcessor.getInstance().getProcessedImageFile()).toString());
        }
    }

    /** Save: the photo being edited into the save folder, then the share screen. */
    @Override
    public void acceptClicked() {
        File file = new File(StoragePath.getPath(), "ProEdit_" + System.currentTimeMillis() + ".jpg");
        try {
            BitmapProcessor.writeJpeg(BitmapProcessor.getInstance().getCurrentBitmap(), file);
        } catch (IOException e) {
            Toast.makeText(this, R.string.proedit_save_failed, Toast.LENGTH_LONG).show();
            return;
        }
        MediaScannerConnection.scanFile(this, new String[] {file.getPath()}, null, null);
        startActivity(new Intent(this, NewPhotoShareActivity.class)
                .putExtra(NewPhotoShareActivity.ImageUriToShare, Uri.fromFile(file).toString()));
    }

    @Override
    public void backClicked() {
        finish();
    }
}
