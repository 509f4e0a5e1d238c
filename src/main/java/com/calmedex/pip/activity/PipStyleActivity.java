/*
 * Runs the picture-in-picture style screen as a fullscreen activity. It first shows a style
 * fragment and can stack a process fragment on top of it. The current scene comes from saved state
 * or the launch intent, and falls back to the first local rectangle-shape scene; its name is kept
 * so the choice survives recreation. Fragments share data through this activity: the source and
 * background images sit in BitmapCache under fixed keys, while the matrix, the scene and an owned
 * background bitmap are held in fields. Progress dialogs are built by numeric id, and one
 * progressDialog field tracks whichever was built last.
 */
package com.calmedex.pip.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garrodor.amazingphotoeditor.FullscreenActivity;
import com.garrodor.amazingphotoeditor.R;
import com.calmedex.ResourceOnlineLibrary.pip.PipResourceManager;
import com.calmedex.pip.model.TDFSceneInfo;
import com.calmedex.piprender.ESceneCatalog;
import com.calmedex.piprender.ESceneMode;

import unnamed.AnalyticsTracker;
import unnamed.BitmapCache;
import unnamed.CacheReleaser;
import unnamed.DataCache;

public class PipStyleActivity extends FullscreenActivity {

    /**
     * Kept in step with the "pipsourceimage" cache entry by setSourceImage. getSourceImage reloads
     * it from the cache while it is null, for example after recreation.
     */
    private Bitmap sourceImage;

    private Bitmap tempBitmap;

    /**
     * Handed between fragments through setMatrix and getMatrix; it stays null until a setter call.
     */
    private Matrix matrix;

    /**
     * The currently selected scene; selectedInfoName mirrors its name so the choice can be saved
     * and looked up again.
     */
    private TDFSceneInfo sceneInfo;

    /**
     * Created on first use by getShareHelper.
     */
    private DataCache shareHelper;

    /**
     * Holds the last dialog built by onCreateDialog, whatever its id. Each dismiss method checks
     * it before removing a dialog and then sets it to null.
     */
    private ProgressDialog progressDialog;

    /**
     * Owned by the activity: setBgBitmap recycles the previous bitmap, and onDestroy recycles the
     * last one.
     */
    private Bitmap bgBitmap;

    private PipStyleFragment styleFragment;

    /**
     * Both strings are saved under the same keys the launching intent uses, so onCreate reads them
     * the same way on either path.
     */
    private String selectedImageUri = "";
    private String selectedInfoName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if they are
        // requested later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pip_style_frg_container);

        // On recreation the restored values win over the intent, so a scene chosen after launch is
        // kept.
        if (savedInstanceState != null) {
            selectedImageUri = savedInstanceState.getString("SelectedImageUri");
            selectedInfoName = savedInstanceState.getString("SelectedInfoName");

        } else {
            Intent intent = this.getIntent();
            if (intent != null) {
                // When the extra is absent, getStringExtra returns null and the URI becomes null.
                selectedImageUri = intent.getStringExtra("SelectedImageUri");
                if (intent.hasExtra("SelectedInfoName")) {
                    String scenename = intent.getStringExtra("SelectedInfoName");
                    selectedInfoName = scenename;
                }
            }
        }

        // If the lookup by name yields nothing, sceneInfo stays null and the default below
        // applies.
        if(selectedInfoName != null && selectedInfoName.length() > 0){
            sceneInfo = getResourceManager().getSceneInfoByName(selectedInfoName, ESceneMode.SCENE_MODE1);
        }

        if(sceneInfo == null){
            // The default is the first local rectangle-shape scene. Its name replaces
            // selectedInfoName so the saved state matches the scene actually shown.
            sceneInfo = getResourceManager().getFirstLocalInfo(ESceneCatalog.SCENE_RECTANGLE_SHAPE, ESceneMode.SCENE_MODE1);
            selectedInfoName = sceneInfo.name;
        }

        styleFragment =  PipStyleFragment.newInstance(selectedImageUri);

        // replace swaps out whatever the container holds, so on recreation a fresh style fragment
        // is built with the current URI.
        getSupportFragmentManager().beginTransaction().replace(R.id.pip_style_contrainer, styleFragment).commit();


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // sourceImage is the same object stored under "pipsourceimage" in BitmapCache, so it is
        // kept when the screen is only recreated: the new one reads it back from the cache.
        if (isFinishing() && sourceImage != null && !sourceImage.isRecycled()) {
            sourceImage.recycle();
        }
        if (tempBitmap != null && !tempBitmap.isRecycled()) {
            tempBitmap.recycle();
        }
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        outState.putString("SelectedImageUri", selectedImageUri);
        outState.putString("SelectedInfoName", selectedInfoName);
        super.onSaveInstanceState(outState);
    }

    /**
     * With a back-stack entry (the process fragment), pops everything up to and including the
     * first entry, which returns to the style fragment. With no entry, it releases the caches and
     * leaves the screen.
     */
    public void goBack() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            FragmentManager.BackStackEntry back = fm.getBackStackEntryAt(0);
            fm.popBackStack(back.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ft.commitAllowingStateLoss();
        } else {
            // Clears the cache that holds the shared source and background images before the
            // activity finishes.
            BitmapCache.getInstance().clear();
            CacheReleaser.getInstance().release();
            finish();
            int animationoutin = android.R.anim.slide_in_left;
            int animationinout = android.R.anim.slide_out_right;
            // Called right after finish so the exit uses the slide-right animation instead of the
            // default one.
            overridePendingTransition(animationoutin, animationinout);
            super.onBackPressed();
            System.gc();
        }

    }

    public void showProcessFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // The guard keeps at most one process fragment on the stack; a repeated call while it is
        // shown does nothing.
        if (fm.getBackStackEntryCount() < 1) {


            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            PipProcessFragment fragment = new PipProcessFragment();


            ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
                    R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_right_exit);

            ft.replace(R.id.pip_style_contrainer, fragment);
            // Adding to the back stack lets goBack and the back key return to the style fragment.
            ft.addToBackStack(null);

            // commitAllowingStateLoss lets the transaction run even after state has been saved,
            // accepting that it may be lost on recreation.
            ft.commitAllowingStateLoss();
        }
    }


    public void setSourceImage(Bitmap bitmap) {
        // The same key is read by getSourceImage, so the cached copy can restore the field after
        // it starts out null in a recreated activity.
        String key = "pipsourceimage" ;
        BitmapCache.getInstance().put(key , bitmap);
        sourceImage = bitmap;
    }


    public Bitmap getSourceImage() {
        if (sourceImage == null) {
            String key = "pipsourceimage" ;
            sourceImage = BitmapCache.getInstance().get(key);
        }
        return sourceImage;
    }

    public void setBgSourceImage(Bitmap bitmap){
        // The background image is kept only in the cache, so every getBgSourceImage call reads it
        // from there.
        String key = "pipbgsourceimage";
        BitmapCache.getInstance().put(key, bitmap);
    }

    public Bitmap getBgSourceImage(){
        String key = "pipbgsourceimage" ;
        Bitmap bitmap = BitmapCache.getInstance().get(key);
        return bitmap;
    }


    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public PipResourceManager getResourceManager() {
        return AnalyticsTracker.getInstance().getPipResourceManager();
    }

    /**
     * Uses the same fallback as onCreate, with one difference: when a name is set but the lookup
     * fails, it returns null instead of the default scene.
     */
    public TDFSceneInfo getSceneInfo()
    {
        if(sceneInfo == null){
            if(selectedInfoName != null && selectedInfoName.length() > 0){
                sceneInfo = getResourceManager().getSceneInfoByName(selectedInfoName, ESceneMode.SCENE_MODE1);
            }else{
                sceneInfo = getResourceManager().getFirstLocalInfo(ESceneCatalog.SCENE_RECTANGLE_SHAPE, ESceneMode.SCENE_MODE1);
                selectedInfoName = sceneInfo.name;
            }
        }
        return sceneInfo;
    }

    public void setSceneInfo(TDFSceneInfo info)
    {
        // A null argument is ignored, which keeps the current scene and its name.
        if(info != null){
            sceneInfo = info;
            selectedInfoName = sceneInfo.name;
        }
    }

    /**
     * Returns null for a null scene; otherwise returns whatever mask the scene supplies.
     */
    public Bitmap getMaskBitmap(TDFSceneInfo sceneinfo)
    {
        Bitmap bitmap = null;
        if(sceneinfo != null){
            bitmap = sceneinfo.getPipMaskBitmap();
        }
        return bitmap;
    }

    public Bitmap getCoverBitmap(TDFSceneInfo sceneinfo)
    {
        Bitmap bitmap = null;
        if(sceneinfo != null){
            bitmap = sceneinfo.getPipCoverBitmap();
        }

        return bitmap;
    }

    public Bitmap getBgBitmap() {
        return bgBitmap;
    }

    /**
     * Callers hand the bitmap over: the one it replaces is recycled here, so it must not be drawn
     * afterwards.
     */
    public void setBgBitmap(Bitmap bgBitmap) {
        if (this.bgBitmap != null && !this.bgBitmap.isRecycled()) {
            this.bgBitmap.recycle();
            this.bgBitmap = null;
        }
        this.bgBitmap = bgBitmap;
    }

    public DataCache getShareHelper() {
        if (shareHelper == null) {
            shareHelper = DataCache.getInstance(this);
        }
        return shareHelper;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean return_value = false;

        // A repeat count of 0 reacts only to the first press, so a held key does not pop several
        // screens.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            // When the style fragment's online panel is showing, back hides it with an animation
            // instead of leaving the screen.
            if(styleFragment != null && styleFragment.getOnlineView() != null && styleFragment.isShow == true){
                styleFragment.isShow = false;
                styleFragment.animation(false);
            }else{
                goBack();
            }
            return_value = true;
        } else {
            // Any other key gets the default handling.
            return_value = super.onKeyDown(keyCode, event);
        }

        return return_value;
    }

    public void onOptionsBtnClicked(View view) {
        openContextMenu(view);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        // Ids 1 (processing), 2 (downloading) and 3 (downloading) all build an indeterminate
        // progress dialog; only id 3 can be cancelled by the user. Any other id returns null.
        switch (id) {
            case 1:
                dialog = new ProgressDialog(this);
                ((ProgressDialog) dialog).setMessage(getResources().getString(R.string.processing_tip));
                ((ProgressDialog) dialog).setIndeterminate(true);
                ((ProgressDialog) dialog).setCancelable(false);
                progressDialog = (ProgressDialog) dialog;
                break;

            case 2:
                dialog = new ProgressDialog(this);
                ((ProgressDialog) dialog).setMessage(getResources().getString(R.string.downloading));
                ((ProgressDialog) dialog).setIndeterminate(true);
                ((ProgressDialog) dialog).setCancelable(false);
                progressDialog = (ProgressDialog) dialog;
                break;

            case 3:
                dialog = new ProgressDialog(this);
                ((ProgressDialog) dialog).setMessage(getResources().getString(R.string.downloading));
                ((ProgressDialog) dialog).setIndeterminate(true);
                ((ProgressDialog) dialog).setCancelable(true);
                progressDialog = (ProgressDialog) dialog;
                break;
            default:
                break;
        }

        return dialog;
    }

    public void showCancelableDownloadDialog()
    {
        showDialog(3);
    }

    public void dismissCancelableDownloadDialog()
    {
        // removeDialog runs only if the tracked dialog is showing, but the field is cleared in
        // every case.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                removeDialog(3);
            }
        }
        progressDialog = null;
    }

    public void showProcessingDialog()
    {
        showDialog(1);
    }

    public void dismissProcessingDialog()
    {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                removeDialog(1);
            }
        }
        progressDialog = null;
    }

    public void showDownloadDialog()
    {
        showDialog(2);
    }

    public void dismissDownloadDialog()
    {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                removeDialog(2);
            }
        }
        progressDialog = null;
    }

}
