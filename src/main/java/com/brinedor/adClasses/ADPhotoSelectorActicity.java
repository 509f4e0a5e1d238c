/*
 * Runs a fullscreen photo picker that, when the launching intent names an effect type, compresses
 * the picked photo and hands it to the shared BitmapProcessor. onCreate reads the type and info
 * extras and binds MediaStoreScannerService, and onDestroy unbinds it. onDataLoaded swaps the
 * collection fragment for the files grid and records the visible one in curFragment, which
 * onBackPressed uses to step back. Selecting a file item sends its Uri to an ImageCompressor,
 * whose StartProcessing and DidProcessed callbacks open the managed progress dialog and pass the
 * first bitmap to BitmapProcessor.process. The editor-launching methods forward adInfo to the next
 * activity and finish this one.
 */
package com.brinedor.adClasses;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.garrodor.amazingphotoeditor.FullscreenActivity;
import com.garrodor.amazingphotoeditor.R;
import com.garrodor.amazingphotoeditor.photoselector.CurFragment;
import com.garrodor.amazingphotoeditor.photoselector.PhotoSelectorGridFragment;
import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;
import com.brinedor.photoselector.MediaStorePhotosDB;
import com.brinedor.photoselector.MediaStoreScannerService;
import com.brinedor.view.actionbar.CommonActionBarView;
import com.calmedex.application.CalmedexApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.AcceptListener;
import unnamed.PhotoDataListener;
import unnamed.PhotoItem;
import unnamed.PhotoFileItem;
import unnamed.PhotoCollection;
import unnamed.LoadingListener;
import unnamed.ScannerServiceConnection;
import unnamed.LoadingStateRunnable;
import unnamed.ImageCompressor;
import unnamed.ProcessStateListener;
import unnamed.PhotoGridReadyRunnable;
import unnamed.ProcessedBitmapCallback;
import unnamed.SelectorState;
import unnamed.ImageProcessCallbackImpl;
import unnamed.BitmapProcessor;

public class ADPhotoSelectorActicity extends FullscreenActivity implements AcceptListener, PhotoDataListener, LoadingListener, ImageProcessCallbackImpl, ProcessStateListener {

    private MediaStoreScannerService scannerService;
    private PhotoCollection collection = null;
    private SelectorState selectorState = null;
    private ProgressDialog progressDialog;
    private boolean serviceBound = false;

    /**
     * Intent extra keys read in onCreate: the first selects adType through parseAdType, the second
     * supplies adInfo.
     */
    public static String typeExtraKey = "kadtypestring";
    public static String infoExtraKey = "kadinfostring";

    /**
     * Opaque info string copied from the launching intent and forwarded unchanged to whichever
     * editor is started.
     */
    String adInfo;

    /**
     * Tracks whether the folder list or the files grid is showing; onDataLoaded sets it to files
     * and onBackPressed resets it to folder.
     */
    private CurFragment curFragment = CurFragment.folder;

    private int maxCount = 1;

    CommonActionBarView actionBarView;

    /**
     * Stays null when the intent has no type extra, and then onItemSelected ignores every
     * selection.
     */
    public ADPhotoSelectorActicity$ADActivityType adType;

    private ServiceConnection scannerConnection = new ScannerServiceConnection(this);

    /**
     * Static accessors that let outside objects, such as the service connection built with this
     * activity, read or change the private state of a given activity.
     */
    public static void setScannerService(ADPhotoSelectorActicity activity, MediaStoreScannerService service) {
        activity.scannerService = service;
    }

    public static MediaStoreScannerService getScannerService(ADPhotoSelectorActicity activity) {
        return activity.scannerService;
    }

    public static void setCurFragment(ADPhotoSelectorActicity activity, CurFragment fragment) {
        activity.curFragment = fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photoselector_for_ad);
        if (getIntent() != null) {
            // The "PhotoMaxCount" extra falls back to the current maxCount, so a missing extra
            // leaves it at 1.
            setMaxCount(getIntent().getIntExtra("PhotoMaxCount", maxCount));
            if (getIntent().hasExtra(typeExtraKey)) {
                adType = parseAdType(getIntent().getStringExtra(typeExtraKey));
            }
            if(getIntent().hasExtra(infoExtraKey)) {
                adInfo = getIntent().getStringExtra(infoExtraKey);
            }
        }
        actionBarView = (CommonActionBarView) findViewById(R.id.actionBarView);

        actionBarView.setActionBarTitle(getResources().getString(R.string.album_choose));
        actionBarView.setIsNextButtonShow(false);
        actionBarView.setOnAcceptListener(this);
        bindScanner();
    }

    /**
     * Matches case-insensitively, so "ADFilter" or "adstretch" both resolve; compareToIgnoreCase
     * returning 0 and equalsIgnoreCase test the same thing here. Any unrecognised name yields none
     * rather than null.
     */
    public ADPhotoSelectorActicity$ADActivityType parseAdType(String typeName) {
        ADPhotoSelectorActicity$ADActivityType type = ADPhotoSelectorActicity$ADActivityType.none;
        if (typeName.compareToIgnoreCase("adfilter") == 0) {
            type = ADPhotoSelectorActicity$ADActivityType.adfilter;
        } else if (typeName.compareToIgnoreCase("adlightpen") == 0) {
            type = ADPhotoSelectorActicity$ADActivityType.adlightpen;
        } else if (typeName.equalsIgnoreCase("adstretch")){
            type = ADPhotoSelectorActicity$ADActivityType.adStretch;
        }
        return type;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindScanner();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. serviceBound is set without
     * checking bindService's result, so the later unbindScanner always attempts exactly one
     * unbind.
     */
    void bindScanner() {
        ComponentName compName = new ComponentName(this, MediaStoreScannerService.class);
        Intent startServiceIntent = new Intent();
        startServiceIntent.setComponent(compName);
        bindService(startServiceIntent, scannerConnection, BIND_AUTO_CREATE);
        serviceBound = true;
    }

    /**
     * The flag keeps unbindService from being called twice, which Android rejects with an
     * IllegalArgumentException for an unregistered connection.
     */
    void unbindScanner() {
        if (serviceBound) {
            unbindService(scannerConnection);
            serviceBound = false;
        }
    }

    @Override
    public void acceptClicked() {
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public void showLoading(boolean show) {
        // Posts the change to the UI thread so this callback can be invoked from any thread.
        runOnUiThread(new LoadingStateRunnable(this, show));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * While the files grid is showing, back re-shows the "collection" fragment and hides "files"
     * instead of leaving the activity. commitAllowingStateLoss lets these commits run even after
     * the activity state has been saved.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (curFragment == CurFragment.files) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(fm.findFragmentByTag("collection"));
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commitAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().hide(getSupportFragmentManager().findFragmentByTag("files")).commitAllowingStateLoss();
            curFragment = CurFragment.folder;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void backClicked() {
        backBtnClicked(null);
    }

    public void backBtnClicked(View v) {
        onBackPressed();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public ArrayList<? extends PhotoItem> getFiles(String collectionId) {
        return collection.getPhotos();
    }

    @Override
    public void onItemSelected(String selectorKey, PhotoItem item) {
        if (item instanceof PhotoFileItem) {
            PhotoFileItem fileItem = (PhotoFileItem) item;
            if ((adType == ADPhotoSelectorActicity$ADActivityType.adlightpen || adType == ADPhotoSelectorActicity$ADActivityType.adfilter || adType == ADPhotoSelectorActicity$ADActivityType.adStretch) && fileItem.getUri() != null) {
                ArrayList<Uri> sourceUri = new ArrayList<Uri>();
                sourceUri.add(fileItem.getUri());
                BitmapProcessor.getInstance().reset();
                processImages(sourceUri);
            }
        }
    }

    public static void openFilterEditor(ADPhotoSelectorActicity activity) {
        activity.startFilterActivity();
    }

    private void startFilterActivity() {
        Intent intent = new Intent(this, ADProEditFilterActivity.class);
        intent.putExtra("kadinfojsonstring", adInfo);
        startActivity(intent);
        // Finishing after startActivity removes the picker from the back stack, so back from the
        // editor does not return here.
        this.finish();
    }

    public static void openStretchEditor(ADPhotoSelectorActicity activity) {
        activity.startStretchActivity();
    }

    private void startStretchActivity() {
        Intent intent = new Intent(this, ADProEditStretchActivity.class);
        intent.putExtra("kadinfojsonstring", adInfo);
        startActivity(intent);
        this.finish();
    }

    public static void openLightPenEditor(ADPhotoSelectorActicity activity) {
        activity.startLightPenActivity();
    }

    /**
     * A null source from loadSource aborts the launch. An IOException is only printed, and the
     * method then goes on to the file check, so the editor opens only if penLightSource.jpg exists
     * under the app's files directory.
     */
    private void startLightPenActivity() {
        try {
            if(BitmapProcessor.getInstance().loadSource(this) == null){
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String path = getFilesDir().getAbsolutePath() +"/penlighting/penLightSource.jpg";
        File orginFile = new File(path);
        if(orginFile.exists()) {
            Intent intent = new Intent(this, ProEditLightPenActivity.class);
            intent.putExtra(ProEditLightPenActivity.kInfoJsonString, this.adInfo);
            startActivity(intent);
            this.finish();
            // Called after finish so the push-up animation replaces the default exit transition.
            overridePendingTransition(R.anim.push_up_in, R.anim.hold);
        }
    }

    @Override
    public void onDataLoaded(String key, Object data) {
        if (data instanceof PhotoCollection) {
            collection = (PhotoCollection) data;
            getSupportFragmentManager().findFragmentByTag("collection");
            getSupportFragmentManager().beginTransaction().hide(getSupportFragmentManager().findFragmentByTag("collection")).commitAllowingStateLoss();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            PhotoSelectorGridFragment pf = (PhotoSelectorGridFragment) getSupportFragmentManager().findFragmentByTag("files");
            if (pf == null) {
                transaction.add(R.id.encryptActivityContent, PhotoSelectorGridFragment.newInstance("files"), "files");
            } else {
                pf.setPhotos(collection.getPhotos());
                transaction.show(pf);
            }
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commitAllowingStateLoss();
            curFragment = CurFragment.files;
            // Posting runs PhotoGridReadyRunnable on a later pass of the main loop, after the
            // queued fragment transactions.
            new Handler().post(new PhotoGridReadyRunnable(this));
        }
    }

    @Override
    public ArrayList<? extends PhotoItem> getCollections(String selectorKey) {
        return MediaStorePhotosDB.getInstance().getCollections();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        ProgressDialog dialog = null;
        switch (id) {
            case 1:
                // do the work to define the progress dialog
                dialog = new ProgressDialog(this);
                dialog.setMessage("Loading...");
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                progressDialog = dialog;
                break;

            default:
                dialog = null;
                break;
        }
        return dialog;
    }

    public static void showLoadingDialog(ADPhotoSelectorActicity activity) {
        activity.showProgressDialog();
    }

    private void showProgressDialog() {
        showDialog(1);
    }

    public static void hideLoadingDialog(ADPhotoSelectorActicity activity) {
        activity.hideProgressDialog();
    }

    /**
     * removeDialog discards the managed dialog instead of just dismissing it, so the next
     * showDialog(1) builds a fresh one through onCreateDialog.
     */
    private void hideProgressDialog() {
        progressDialog = null;
        removeDialog(1);
    }
    private void processImages(ArrayList<Uri> sourceUri) {
        try {
            ImageCompressor imageCompressor = new ImageCompressor();
            // The compressor reports back through this activity's StartProcessing and
            // DidProcessed.
            imageCompressor.setCallback(this);
            imageCompressor.setSourceUris(sourceUri);
            SharedPreferences preferences = getSharedPreferences("SP", Context.MODE_PRIVATE);
            // A quality setting of 0 caps the size at 960 or 1280, and any other value caps it at
            // 640 or 960, depending on CalmedexApplication.isLowEndDevice.
            int q = preferences.getInt("setting_func_img_quality", 0);
            if (q == 0) {
                imageCompressor.setMaxSize(CalmedexApplication.isLowEndDevice ? 960 : 1280);
            } else {
                imageCompressor.setMaxSize(CalmedexApplication.isLowEndDevice ? 640 : 960);
            }
            // The Uri list is passed again as the single execute argument. Any exception raised
            // while setting up is printed and otherwise ignored, so no dialog or toast appears.
            imageCompressor.execute(new ArrayList[]{sourceUri});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void StartProcessing(int count) {
        showProgressDialog();
    }

    @Override
    public void DidProcessed(ArrayList<Bitmap> mCloneBitmaps, int index) {
        if (mCloneBitmaps != null && mCloneBitmaps.size() > 0) {
            Bitmap mBitmap = mCloneBitmaps.get(0);
            if (mBitmap == null) {
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), R.string.error_crop_image, Toast.LENGTH_SHORT).show();
            } else {
                BitmapProcessor.getInstance().process(mBitmap,new ProcessedBitmapCallback(this));
            }
        } else {
            hideProgressDialog();
        }
    }
}
