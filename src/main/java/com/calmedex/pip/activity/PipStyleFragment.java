/*
 * Runs the first step of picture in picture. It makes sure the hosting activity holds the picked
 * photo, lists the scenes of one catalog and mode in a horizontal strip, and previews the photo in
 * the selected scene through PipProcessFragment.applyScene. Tapping a scene still marked ONLINE in
 * the strip, or a tile in the online panel, starts PipSceneDownloader with this fragment as its
 * callback. When the download finishes, the scene is added to or replaced in the strip, dropped
 * from the panel and selected. The online panel is built on the first tap of the library button,
 * and isShow makes the back button close the panel before it leaves the step.
 */
package com.calmedex.pip.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.brinedor.comlib.ui.HorizontalListView;
import com.brinedor.view.actionbar.CommonActionBarView;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.Manage.OnlineGridViewAdapter;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;
import com.calmedex.pip.model.PIPHorizontalListAdapter;
import com.calmedex.pip.model.TDFSceneInfo;
import com.calmedex.piprender.ESceneCatalog;
import com.calmedex.piprender.ESceneMode;
import com.garrodor.amazingphotoeditor.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.AcceptListener;
import unnamed.BitmapUtils;
import unnamed.CollectionImageWorker;
import unnamed.GridItemClickListener;
import unnamed.HomeWallDataProvider;
import unnamed.MaterialTypeUtils;
import unnamed.OnlineResDownloader;
import unnamed.PipSceneDownloader;
import unnamed.SessionManager;

/**
 * First step of picture in picture: the picked photo in the chosen scene, the strip of scenes, and
 * a panel of the scenes the server offers. A scene not downloaded yet is downloaded when tapped.
 */
public class PipStyleFragment extends Fragment implements AcceptListener, AdapterView.OnItemClickListener,
        GridItemClickListener, OnlineResDownloader.Callback, View.OnClickListener {
    /**
     * Passed to decodeSampledBitmap as both the largest width and the largest height of the
     * decoded photo.
     */
    private static final int MAX_IMAGE_SIZE = 1024;

    /** The online panel is open. */
    public boolean isShow;

    private PipStyleActivity activity;
    private PIPHorizontalListAdapter adapter;
    private ImageView preview;
    private View onlineView;
    /**
     * Holds a single section, keyed by the pip_online_title string. The same map object is handed
     * to onlineAdapter, so it is changed in place and then followed by notifyDataSetChanged.
     */
    private LinkedHashMap<String, ArrayList<TResInfo>> onlineSections = new LinkedHashMap<String, ArrayList<TResInfo>>();
    private OnlineGridViewAdapter onlineAdapter;
    private CollectionImageWorker imageWorker;

    public static PipStyleFragment newInstance(String imageUri) {
        PipStyleFragment fragment = new PipStyleFragment();
        Bundle arguments = new Bundle();
        // The URI goes into the fragment's arguments, which the system keeps when it re-creates
        // the fragment.
        arguments.putString("SelectedImageUri", imageUri);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (PipStyleActivity) getActivity();
        View view = inflater.inflate(R.layout.pip_style_fragment, container, false);
        CommonActionBarView actionBar = (CommonActionBarView) view.findViewById(R.id.pip_action_bar);
        actionBar.setOnAcceptListener(this);
        actionBar.setActionBarTitle(getString(R.string.pip_title));
        actionBar.setSaveTitle(getString(R.string.pip_next));
        preview = (ImageView) view.findViewById(R.id.pip_preview);
        view.findViewById(R.id.pip_library_btn).setOnClickListener(this);

        // The photo is decoded only when the activity has none or holds a recycled one, so coming
        // back to this step reuses the photo already loaded.
        if (activity.getSourceImage() == null || activity.getSourceImage().isRecycled()) {
            activity.setSourceImage(loadImage(getArguments().getString("SelectedImageUri")));
        }
        // One image worker serves both the scene strip and the online grid.
        imageWorker = new CollectionImageWorker(activity, getResources().getDimensionPixelSize(R.dimen.pip_item_size));
        // The strip gets its own copy of the manager's list, so scenes added after a download
        // change only that copy.
        adapter = new PIPHorizontalListAdapter(activity, imageWorker, new ArrayList<TDFSceneInfo>(activity
                .getResourceManager().MutableInfoArrayWithCatalog(ESceneCatalog.SCENE_RECTANGLE_SHAPE, ESceneMode.SCENE_MODE1)));
        HorizontalListView sceneList = (HorizontalListView) view.findViewById(R.id.pip_scene_list);
        sceneList.setAdapter(adapter);
        sceneList.setOnItemClickListener(this);
        // Restores the scene the activity already holds; the preview is drawn only when both that
        // scene and the photo exist.
        selectScene(activity.getSceneInfo());
        return view;
    }

    private Bitmap loadImage(String uri) {
        if (uri == null) {
            return null;
        }
        try {
            // The URI is opened twice, giving one stream to each of the two stream arguments of
            // decodeSampledBitmap.
            InputStream bounds = activity.getContentResolver().openInputStream(Uri.parse(uri));
            InputStream data = activity.getContentResolver().openInputStream(Uri.parse(uri));
            return BitmapUtils.decodeSampledBitmap(bounds, data, MAX_IMAGE_SIZE, MAX_IMAGE_SIZE);
        } catch (Exception e) {
            Log.e("PipStyleFragment", "Cannot load the selected image " + uri, e);
            return null;
        }
    }

    private void selectScene(TDFSceneInfo scene) {
        // The activity keeps the selected scene, so the process step composes the same scene that
        // the preview shows.
        activity.setSceneInfo(scene);
        adapter.setSelectPosition(adapter.getPositionByInfo(scene));
        Bitmap source = activity.getSourceImage();
        if (source != null && scene != null) {
            preview.setImageBitmap(PipProcessFragment.applyScene(source, scene, activity.getMaskBitmap(scene),
                    activity.getCoverBitmap(scene)));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TDFSceneInfo scene = (TDFSceneInfo) adapter.getItem(position);
        // A scene of type ONLINE is only a placeholder, so tapping it downloads it instead of
        // selecting it.
        if (scene.getResType() == EResType.ONLINE) {
            download(scene);
        } else {
            selectScene(scene);
        }
    }

    private void download(TResInfo info) {
        if (!HomeWallDataProvider.isNetworkAvailable(activity)) {
            Toast.makeText(activity, getString(R.string.network_error), Toast.LENGTH_LONG).show();
        } else if (!info.isDownloading) {
            PipSceneDownloader.getInstance().download(info, this);
        }
    }

    @Override
    public void onDownloadStart(TResInfo info) {
        // The dialog shown here is dismissed in both onDownloadFinished and onDownloadFailed.
        activity.showDownloadDialog();
    }

    @Override
    public void onDownloadFinished(TResInfo info, Object material) {
        activity.dismissDownloadDialog();
        TDFSceneInfo scene = (TDFSceneInfo) material;
        // A negative position means the scene is not in the strip yet, so it is appended;
        // otherwise the strip's entry for it, such as its ONLINE placeholder, is replaced.
        if (adapter.getPositionByInfo(scene) < 0) {
            adapter.addNewInfo(scene);
        } else {
            adapter.replaceAblsulateInfo(scene);
        }
        ArrayList<TResInfo> offered = onlineSections.get(getString(R.string.pip_online_title));
        // offered is null if the panel has never been opened. The list is redrawn only when
        // remove, which compares with equals, actually took the info out.
        if (offered != null && offered.remove(info)) {
            onlineAdapter.notifyDataSetChanged();
        }
        // The downloaded scene is selected right away, which also redraws the preview.
        selectScene(scene);
    }

    @Override
    public void onDownloadFailed(TResInfo info) {
        activity.dismissDownloadDialog();
        Toast.makeText(activity, getString(R.string.network_error), Toast.LENGTH_LONG).show();
    }

    /** The library button opens the panel of the scenes the server offers and are not here yet. */
    @Override
    public void onClick(View view) {
        // getView is not null here, because clicks arrive only after onCreateView has returned the
        // view.
        if (onlineView == null) {
            onlineView = getView().findViewById(R.id.pip_online_panel);
            onlineAdapter = new OnlineGridViewAdapter(activity, onlineSections, imageWorker, this);
            ((ListView) onlineView.findViewById(R.id.pip_online_list)).setAdapter(onlineAdapter);
        }
        ArrayList<TResInfo> offered = new ArrayList<TResInfo>();
        for (TResInfo info : SessionManager.getInstance().getOnlineResInfos(EOnlineResType.PIP_SCENE)) {
            // Scenes already downloaded are left out, so the panel offers only the ones still
            // missing.
            if (!MaterialTypeUtils.isDownloaded(info, EOnlineResType.PIP_SCENE)) {
                offered.add(info);
            }
        }
        // The section is rebuilt on every opening, so the list reflects what the session and the
        // download folder hold at that moment.
        onlineSections.clear();
        onlineSections.put(getString(R.string.pip_online_title), offered);
        onlineAdapter.notifyDataSetChanged();
        // isShow becomes true only after onlineView is set, so the closing call in backClicked
        // always has a panel to animate.
        isShow = true;
        animation(true);
    }

    @Override
    public void onGridItemClicked(TResInfo info, String sectionTitle, int position) {
        download(info);
    }

    /** The online panel, or null until it has been opened. */
    public View getOnlineView() {
        return onlineView;
    }

    /** Slides the online panel in from the bottom, or out. */
    public void animation(boolean show) {
        // Showing slides the panel up from one panel height below its place; hiding slides it down
        // by the same distance.
        TranslateAnimation slide = show ? new TranslateAnimation(0, 0, onlineView.getHeight(), 0)
                : new TranslateAnimation(0, 0, 0, onlineView.getHeight());
        slide.setDuration(300);
        onlineView.setVisibility(show ? View.VISIBLE : View.GONE);
        onlineView.startAnimation(slide);
    }

    @Override
    public void acceptClicked() {
        // The process step needs a photo, so when loading failed the user gets a toast and stays
        // here.
        if (activity.getSourceImage() != null) {
            activity.showProcessFragment();
        } else {
            Toast.makeText(activity, getString(R.string.proedit_load_failed), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void backClicked() {
        // While the panel is open, back closes the panel and stays on this step; only a second
        // back leaves the step.
        if (isShow) {
            isShow = false;
            animation(false);
        } else {
            activity.goBack();
        }
    }
}
