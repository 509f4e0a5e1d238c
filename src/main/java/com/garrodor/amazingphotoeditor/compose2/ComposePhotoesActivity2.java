package com.garrodor.amazingphotoeditor.compose2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brinedor.comlib.ui.HorizontalListView;
import com.brinedor.fotoproedit.activity.ProEditMainActivity;
import com.brinedor.view.actionbar.CommonActionBarView;
import com.calmedex.ResourceOnlineLibrary.Manage.OnlineGridViewAdapter;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.imagelib.filter.TImageFilterManager;
import com.calmedex.imagerender.ImageGLSurfaceView;
import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;
import com.calmedex.model.res.TPhotoFreeFrameLayoutInfo;
import com.calmedex.service.material.TComposeFreeStyleManager.FreeComposeType;
import com.calmedex.view.FilterListArrayAdapter;
import com.calmedex.view.compose2.Compose2FreeBgView;
import com.calmedex.view.compose2.Compose2FreeTapView;
import com.calmedex.view.compose2.Compose2LinkFramesView;
import com.calmedex.view.compose2.Compose2ProeditBar;
import com.calmedex.view.compose2.Compose2ProeditFreeBottomBar$EImgMode;
import com.garrodor.amazingphotoeditor.FullscreenActivity;
import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;
import com.garrodor.amazingphotoeditor.R;
import com.garrodor.amazingphotoeditor.link.CollageLinkFragement;
import com.garrodor.amazingphotoeditor.link.model.TPhotoLinkComposeInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.BitmapProcessor;
import unnamed.AcceptListener;
import unnamed.Compose2ProeditBarListener;
import unnamed.DataCache;
import unnamed.FreeBgClickCallback;
import unnamed.FreeFrameClickCallback;
import unnamed.ImageCompressor;
import unnamed.ImageProcessCallbackImpl;
import unnamed.LinkFrameClickCallback;
import unnamed.LinkListener;
import unnamed.ResultKeys;
import unnamed.StoragePath;
import unnamed.StyleInfoFactory;
import unnamed.TapCallback;

/**
 * The collage screen. The photo picker opens it with the chosen photos' uris in "CollageIds". It
 * starts as a free collage (frames and backgrounds in the free banner) and turns into a strip
 * collage when a link layout is picked (CollageLinkFragement, where photos are swapped, texts edited
 * and filters applied). A photo tapped in either shows the edit bar, whose filters and editors work
 * on it. Save writes the collage to the save folder and opens the share screen.
 */
public class ComposePhotoesActivity2 extends FullscreenActivity implements ImageProcessCallbackImpl, AcceptListener,
        View.OnClickListener, AdapterView.OnItemClickListener, FreeFrameClickCallback, FreeBgClickCallback, TapCallback,
        LinkFrameClickCallback, LinkListener, Compose2ProeditBarListener {

    /** The edit bar's tools that have an editor, and the pro edit hub's buttons that start it. */
    private static final List<String> EDITOR_TAGS = Arrays.asList("scene", "light", "lightPen", "adjust", "stretch", "border", "zimu", "wordinword", "tag");
    private static final int[] EDITOR_BUTTONS = {R.id.btn_scene, R.id.btn_light, R.id.btn_lightpen, R.id.btn_adjust, R.id.btn_stretch,
            R.id.btn_border, R.id.btn_zongyi, R.id.btn_wiw, R.id.btn_tag};

    private ArrayList<String> imagePaths;
    private List<Bitmap> bitmaps;
    /** The free collage's photos as they were before a filter of the filter row. */
    private List<Bitmap> unfiltered;
    private FreeComposeType freeComposeType = FreeComposeType.COMPOSE_11;
    private TPhotoFreeFrameLayoutInfo frameInfo;
    private TPhotoFreeComposeStyleInfo styleInfo;
    private TPhotoComposeInfo composeInfo;

    private FreeComposeView freeComposeView;
    private Compose2FreeTapView freeTapView;
    private Compose2LinkFramesView linkFramesView;
    private Compose2ProeditBar proeditBar;
    private HorizontalListView filterListView;
    private CollageLinkFragement linkFragement;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose_photoes2);
        imagePaths = getIntent().getStringArrayListExtra("CollageIds");
        CommonActionBarView actionBar = (CommonActionBarView) findViewById(R.id.actionBarView);
        actionBar.setActionBarTitle(getString(R.string.collage_title));
        actionBar.setSaveTitle(getString(R.string.save));
        actionBar.setOnAcceptListener(this);
        freeComposeView = (FreeComposeView) findViewById(R.id.free_compose_view);
        freeComposeView.setListener(this);
        freeTapView = (Compose2FreeTapView) findViewById(R.id.free_tap_view);
        freeTapView.setListener(this);
        freeTapView.setComposeFreeFrameListener(this);
        freeTapView.setComposeFreeBgListener(this);
        linkFramesView = (Compose2LinkFramesView) findViewById(R.id.link_frames_view);
        linkFramesView.setOnComposeLinkFrameViewClick(this);
        proeditBar = (Compose2ProeditBar) findViewById(R.id.proedit_bar);
        proeditBar.setOnCompose2ProeditBarClickListener(this);
        filterListView = (HorizontalListView) findViewById(R.id.filter_list);
        filterListView.setAdapter(new FilterListArrayAdapter(this, filterInfos()));
        filterListView.setOnItemClickListener(this);
        findViewById(R.id.btn_module_free).setOnClickListener(this);
        findViewById(R.id.btn_module_link).setOnClickListener(this);

        ArrayList<Uri> uris = new ArrayList<Uri>();
        for (String path : imagePaths) {
            uris.add(Uri.parse(path));
        }
        ImageCompressor compressor = new ImageCompressor();
        compressor.setSourceUris(uris);
        compressor.setMaxSize(612);
        compressor.setCallback(this);
        compressor.execute(new ArrayList[] {});
    }

    private static TImageFilterInfo[] filterInfos() {
        TImageFilterManager manager = new TImageFilterManager();
        TImageFilterInfo[] infos = new TImageFilterInfo[manager.getmKeyOderArray().size()];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = manager.getmFilterDict().get(manager.getmKeyOderArray().get(i));
        }
        return infos;
    }

    @Override
    protected void onDestroy() {
        // The background panel's receiver and new-material listener go with the screen.
        freeTapView.resetAllSubViews();
        super.onDestroy();
    }

    @Override
    public void StartProcessing(int requestCode) {
    }

    /** The photos are in: the free collage with the first frame for their count, on white. */
    @Override
    public void DidProcessed(ArrayList<Bitmap> decoded, int requestCode) {
        bitmaps = decoded;
        unfiltered = new ArrayList<Bitmap>(decoded);
        freeTapView.setViewWith(this, freeComposeType, bitmaps.size());
        frameInfo = StyleInfoFactory.getFrameInfo(freeComposeType, bitmaps.size());
        styleInfo = StyleInfoFactory.createStyleInfo(freeComposeType);
        showFreeCollage();
    }

    private void showFreeCollage() {
        freeComposeView.setCollage(bitmaps, freeComposeType, frameInfo, styleInfo);
    }

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    /** The strip layout the strip collage shows. */
    public TPhotoComposeInfo getComposeInfo() {
        return composeInfo;
    }

    public TPhotoFreeFrameLayoutInfo getFrameInfo() {
        return frameInfo;
    }

    public TPhotoFreeComposeStyleInfo getStyleInfo() {
        return styleInfo;
    }

    /** The cache the online library listing is kept in. */
    public DataCache getJsonCache() {
        return DataCache.getInstance(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_module_free) {
            linkFramesView.setVisibility(View.GONE);
            freeTapView.setVisibility(View.VISIBLE);
            freeTapView.setFreeStylesSelected();
        } else {
            freeTapView.setVisibility(View.GONE);
            linkFramesView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFrameSelected(FreeComposeType type, TPhotoFreeFrameLayoutInfo info) {
        if (type != freeComposeType) {
            freeComposeType = type;
            freeTapView.setFreeComposeType(type);
            TPhotoFreeComposeStyleInfo last = freeTapView.getLastComposeStyleInfo(type);
            styleInfo = last != null ? last : StyleInfoFactory.createStyleInfo(type);
        }
        frameInfo = info;
        showFreeCollage();
    }

    @Override
    public void onSelected(TPhotoFreeComposeStyleInfo info) {
        styleInfo = info;
        freeTapView.setFreeComposeBg(info);
        showFreeCollage();
    }

    /** The online backgrounds cover the screen while they are shown. */
    @Override
    public void onShown() {
    }

    @Override
    public void onHidden() {
    }

    public void onOnlineLibraryShown() {
        proeditBar.setVisibility(View.GONE);
    }

    /** Lists the online backgrounds the background pages found. */
    public void loadOnlineListView() {
        for (int i = 0; i < freeTapView.getChildCount(); i++) {
            if (freeTapView.getChildAt(i) instanceof Compose2FreeBgView) {
                Compose2FreeBgView bgView = (Compose2FreeBgView) freeTapView.getChildAt(i);
                bgView.adapterOnline = new OnlineGridViewAdapter(this, bgView.sectionInfos, bgView.mImageWorker, bgView);
                bgView.listView.setAdapter(bgView.adapterOnline);
            }
        }
    }

    @Override
    public void onTapClose() {
        freeTapView.setVisibility(View.GONE);
    }

    /** A strip layout: the strip collage of the photos takes the screen. */
    @Override
    public void onLinkFrameSelected(TPhotoLinkComposeInfo info) {
        composeInfo = info;
        linkFramesView.setVisibility(View.GONE);
        linkFragement = new CollageLinkFragement();
        getSupportFragmentManager().beginTransaction().replace(R.id.link_container, linkFragement).commit();
        getSupportFragmentManager().executePendingTransactions();
        onImageSelected(false);
    }

    public CollageLinkFragement getLinkFragement() {
        return linkFragement;
    }

    public void onFragmentResumed() {
        linkFragement.setListener(this);
    }

    /** The edit bar is shown while a photo of the strip collage, or of the free one, is selected. */
    @Override
    public void onImageSelected(boolean selected) {
        proeditBar.setEImgMode(linkFragement != null ? Compose2ProeditFreeBottomBar$EImgMode.Link : Compose2ProeditFreeBottomBar$EImgMode.Free);
        proeditBar.setVisibility(selected ? View.VISIBLE : View.GONE);
        filterListView.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(String tag) {
        if ("filter".equals(tag)) {
            filterListView.setVisibility(View.VISIBLE);
        } else if ("swape".equals(tag) && linkFragement != null) {
            CollageLinkFragement.toggleSwapModeOf(linkFragement);
        } else if ("close".equals(tag)) {
            onImageSelected(false);
        } else if (EDITOR_TAGS.contains(tag)) {
            // The editor works on the selected photo as the hub's current bitmap.
            int index = selectedIndex();
            BitmapProcessor.getInstance().processBitmap(linkFragement != null ? linkFragement.getSelectedBitmap() : bitmaps.get(index));
            ProEditMainActivity.startEditor(this, EDITOR_BUTTONS[EDITOR_TAGS.indexOf(tag)], imagePaths.get(index));
        }
    }

    /** The selected photo's index in the photos. */
    private int selectedIndex() {
        return linkFragement != null ? linkFragement.getSelectedIndex() : freeComposeView.getSelectedIndex();
    }

    /** The picture of an editor takes the selected photo's place. */
    private void replaceSelected(Bitmap result) {
        if (linkFragement != null) {
            linkFragement.replaceImage(result, selectedIndex());
        } else {
            bitmaps.set(selectedIndex(), result);
            showFreeCollage();
        }
    }

    /** An editor accepted: its picture is the current bitmap, or the light pen's file. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            replaceSelected(requestCode == ProEditMainActivity.REQUEST_LIGHT_PEN
                    ? BitmapFactory.decodeFile(BitmapProcessor.getInstance().getProcessedImageFile().getPath())
                    : BitmapProcessor.getInstance().getCurrentBitmap());
            unfiltered.set(selectedIndex(), bitmaps.get(selectedIndex()));
        }
    }

    /** A filter of the filter row goes to the selected photo. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((FilterListArrayAdapter) filterListView.getAdapter()).setSelectPosition(position);
        String filterName = ((TImageFilterInfo) parent.getAdapter().getItem(position)).filterName;
        if (linkFragement != null) {
            linkFragement.onFilterSelected(filterName);
        } else {
            replaceSelected(ImageGLSurfaceView.applyFilter(unfiltered.get(selectedIndex()), filterName, 1f));
        }
    }

    /** Save of the free collage. */
    @Override
    public void acceptClicked() {
        if (bitmaps != null) {
            saveAndShare(freeComposeView.makeResultImage(640));
        }
    }

    @Override
    public void backClicked() {
        finish();
    }

    /** The strip collage's rendering, ResultKeys.RESULT_BITMAP of the params. */
    public void onComposeResult(Map<String, Object> params) {
        saveAndShare((Bitmap) params.get(ResultKeys.RESULT_BITMAP));
    }

    private void saveAndShare(Bitmap result) {
        File file = result == null ? null : saveResult(result);
        if (file == null) {
            Toast.makeText(this, R.string.collage_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        openShare(this, file, imagePaths);
    }

    /** Writes the collage as a JPEG into the save folder; null when it cannot be written. */
    public static File saveResult(Bitmap result) {
        File file = new File(StoragePath.getPath(), "Collage_" + System.currentTimeMillis() + ".jpg");
        try {
            BitmapProcessor.writeJpeg(result, file, 95);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** Opens the share screen on the saved file; with the collage's photos, its back comes here again. */
    public static void openShare(Activity activity, File file, ArrayList<String> collageIds) {
        Intent intent = new Intent(activity, NewPhotoShareActivity.class);
        intent.putExtra(NewPhotoShareActivity.ImageUriToShare, Uri.fromFile(file).toString());
        if (collageIds != null) {
            intent.putExtra("CollageIds", collageIds);
            intent.putExtra("colloageReIn", true);
        }
        activity.startActivity(intent);
    }

    /** Back closes the online backgrounds, then the strip collage, then the screen. */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.link_container);
        if (freeTapView.isOnlineLibShow()) {
            freeTapView.dismissOnlineLibView();
        } else if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            linkFragement = null;
            onImageSelected(false);
        } else {
            super.onBackPressed();
        }
    }
}
