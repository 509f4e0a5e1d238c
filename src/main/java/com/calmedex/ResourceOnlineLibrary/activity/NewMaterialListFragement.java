/*
 * Fragment that shows, in a grid, the resources of one section that are not downloaded yet,
 * loading thumbnails through an ImageWorker2 backed by disk and memory caches. Tapping an item
 * reaches startDownload, which checks the network and the local copy and then hands the item to
 * the downloader for the section's type, with a callback that holds this fragment. The delegate,
 * listeners, receiver and callbacks are built around the fragment and use the static accessors to
 * reach its private state. newInstance must be used so the section is set before onCreate, and the
 * share receiver registered in onCreate is removed in onDestroy.
 */
package com.calmedex.ResourceOnlineLibrary.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.garrodor.amazingphotoeditor.R;
import com.brinedor.comlib.util.ImageCache;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.Model.OnlineResImageAdapter;
import com.calmedex.model.res.TResInfo;

import java.util.ArrayList;

import unnamed.BorderDownloadCallback;
import unnamed.BorderDownloader;
import unnamed.CollectionImageWorker;
import unnamed.FreeCollageDownloadCallback;
import unnamed.FreeRectCollageDownloadCallback;
import unnamed.FreeRectStyleDownloader;
import unnamed.FreeStyleDownloader;
import unnamed.GridScrollListener;
import unnamed.HomeWallDataProvider;
import unnamed.ImageAdapterDelegate;
import unnamed.ImageCacheParams;
import unnamed.ImageWorker2;
import unnamed.LightFilterDownloadCallback;
import unnamed.LightFilterDownloader;
import unnamed.LocalResExistChecker;
import unnamed.MaterialTypeUtils;
import unnamed.OnlineResSection;
import unnamed.PipSceneDownloadCallback;
import unnamed.PipSceneDownloader;
import unnamed.ShareReceiver;
import unnamed.ThumbnailAdapterDelegate;
import unnamed.ThumbnailLayoutListener;

public class NewMaterialListFragement extends Fragment{
	
	/**
	 * Filled in onCreate with the section's non-null, not-yet-downloaded items; the adapter is
	 * built on this list.
	 */
	protected ArrayList<TResInfo> infos = new ArrayList<TResInfo>(0);
	public OnlineResImageAdapter adapter;
	protected ImageAdapterDelegate delegate;
	private OnlineResSection resourceGroup;
	/**
	 * Created once by getImageFetcher and shared with the adapter.
	 */
	private ImageWorker2 imageFetcher;
	private int thumbnailSize;
	private int thumbnailSpacing;
	private int downloadHeight;
	/**
	 * The item last passed to startDownload or downloadByType; removeInfo drops this one from the
	 * adapter.
	 */
	private TResInfo selectedInfo;
	private ProgressDialog downloadDialog;
	private String tag = "NewMaterialListFragement";
	private BroadcastReceiver shareReceiver = null;
	
	
	

	/**
	 * Static accessors so that helper classes holding this fragment can read its private fields.
	 */
	public static String getTag(NewMaterialListFragement newMaterialListFragement) {
		return newMaterialListFragement.tag;
	}

	public static TResInfo getSelectedInfo(
			NewMaterialListFragement newMaterialListFragement) {
		return newMaterialListFragement.selectedInfo;
	}

	public static int getThumbnailSize(
			NewMaterialListFragement newMaterialListFragement) {
		return newMaterialListFragement.thumbnailSize;
	}
	
	public static int getThumbnailSpacing(
			NewMaterialListFragement newMaterialListFragement) {
		return newMaterialListFragement.thumbnailSpacing;
	}
	
	/**
	 * The section is kept only in a field, not in the arguments Bundle. A fragment made through
	 * the plain constructor has no section, and onCreate then leaves the list empty.
	 */
	public static NewMaterialListFragement newInstance(OnlineResSection group){
		NewMaterialListFragement fragement = new NewMaterialListFragement();
		fragement.resourceGroup = group;
		return fragement;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// getImageFetcher also calls resolveThumbnailSize, so the worker and the grid use the same
		// pixel size.
		thumbnailSize = this.resolveThumbnailSize();
		imageFetcher = this.getImageFetcher();
		thumbnailSpacing = this.getResources().getDimensionPixelSize(R.dimen.online_image_thumbnail_spacing);
		downloadHeight = this.getResources().getDimensionPixelSize(R.dimen.online_image_download_height);

		// Cleared so a repeated onCreate does not add items twice.
		infos.clear();
		
		if (resourceGroup != null) {
			for (int i = 0; i < resourceGroup.resInfos.size(); i++) {
				TResInfo info = resourceGroup.resInfos.get(i);
				// For example, a section of five items with one null and two already downloaded
				// for its resType gives a list of two.
				if (info != null && !MaterialTypeUtils.isDownloaded(info, resourceGroup.resType))	{
					infos.add(info);
				}
			}	
			
			if (resourceGroup.resInfos != null) {
				Log.v(tag, this.tag + "this.childType count:" + resourceGroup.resInfos.size());
			}			
		}
		
		// The delegate must exist before setmDelegate hands it to the adapter.
		this.initDelegate();
		adapter = new OnlineResImageAdapter(this.getActivity(), infos, imageFetcher);
		adapter.setmDelegate(delegate);
		
		// The receiver reacts to this one custom action; it is unregistered in onDestroy.
		shareReceiver = new ShareReceiver(this);
		IntentFilter shareFilter = new IntentFilter();
		shareFilter.addAction("ACTION_MAG_MATERIAL_SHARETOWECHAT");
		getActivity().registerReceiver(shareReceiver, shareFilter);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.res_grid_fragement, container, false);
		GridView gv = (GridView)v.findViewById(R.id.res_gridView);
		gv.setAdapter(adapter);
    	if (imageFetcher != null) {
    		imageFetcher.setCompressFormat(Bitmap.CompressFormat.PNG);
    	}
    	gv.setOnScrollListener(new GridScrollListener(this));
    	gv.getViewTreeObserver().addOnGlobalLayoutListener(new ThumbnailLayoutListener(this,gv));
    	
		return v;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Skipped when the fragment is detached. Any error from unregistering, such as a receiver
		// that is not registered, is printed and not thrown.
		try {
			if (shareReceiver != null && getActivity() != null) {
				getActivity().unregisterReceiver(shareReceiver);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	
    private ImageWorker2 getImageFetcher() {
    	
    	
		// Built lazily, only once. onCreate stores the result in the same field.
		if (this.imageFetcher == null) {
				    			
			ImageCacheParams cacheParams = new ImageCacheParams(this.getActivity().getApplicationContext(), ImageCache.CACHE_DIR_NAME);
			// Disk caching with PNG compression matches the PNG format set on the worker in
			// onCreateView.
			cacheParams.diskCacheEnabled = true;
			cacheParams.compressFormat = Bitmap.CompressFormat.PNG;
			cacheParams.setMemCacheSizePercent(0.05f);
			
			imageFetcher = new CollectionImageWorker(this.getActivity(), this.resolveThumbnailSize());
					
			imageFetcher.addImageCache(getActivity().getSupportFragmentManager(), cacheParams);
		}
		
		return this.imageFetcher;
	}
	
    private int resolveThumbnailSize() {
    	
    	// getDimensionPixelSize rounds the dimension to whole pixels.
    	int size = this.getActivity().getResources()
				.getDimensionPixelSize(R.dimen.online_image_thumbnail_size);		
		return size;
	}
    
    private void initDelegate() {
    	if (delegate == null) {
    		delegate = new ThumbnailAdapterDelegate(this);
    	}
	}
    
    public static void startDownloadFor(NewMaterialListFragement newMaterialListFragement, TResInfo baseMaterialInfo){
    	newMaterialListFragement.startDownload(baseMaterialInfo);
    }
    
	private  void startDownload(TResInfo baseMaterialInfo) {
		// Offline, a toast is shown and nothing else happens; a null info is ignored.
		boolean hasNetwork = HomeWallDataProvider.isNetworkAvailable(getActivity());
		if (!hasNetwork)
		{
			Toast.makeText(getActivity(), getActivity().getResources().getString(
					R.string.network_error), Toast.LENGTH_LONG).show();
			return;
		}
		
		if (baseMaterialInfo != null)
		{
			// Recorded before the local check, so it changes even when the resource already exists
			// and no download starts.
			this.selectedInfo = baseMaterialInfo;					
			LocalResExistChecker checker = new LocalResExistChecker(getActivity(),this.selectedInfo );
			// Only resources that are not already on the device are downloaded.
			if (!checker.isExisting()) {
				downloadByType(baseMaterialInfo);
			}
		}

	}
	
	public static void downloadByTypeFor(NewMaterialListFragement newMaterialListFragement, TResInfo info){
		newMaterialListFragement.downloadByType(info);
	}
	
	private void downloadByType(TResInfo info){
		// Dispatches by the section's type, not the item's; a null type, or any type other than
		// these five, starts no download.
		EOnlineResType resourceType = this.resourceGroup.resType;
		if (resourceType != null) {
			// Set again so direct calls through downloadByTypeFor also record the item.
			this.selectedInfo = info;
			
			if (resourceType == EOnlineResType.PIP_SCENE) {
				this.downloadPipScene(info);
			}else if (resourceType == EOnlineResType.LIGHT_FILTER) {
				this.downloadLightFilter(info);
			}
			else if (resourceType == EOnlineResType.BORDER) {
				this.downloadBorder(info);
			}
			else if (resourceType == EOnlineResType.FREE_COLLAGE_STYLE) {
				this.downloadFreeCollage(info);
			}
			else if (resourceType == EOnlineResType.FREE_RECT_COLLAGE_STYLE) {
				this.downloadFreeRectCollage(info);
			}
		}
	}
	
	public static void  removeInfoFor(NewMaterialListFragement newMaterialListFragement, TResInfo info) {
		newMaterialListFragement.removeInfo(info);
	}
	
	private void removeInfo(TResInfo downloadedInfos){
		// The argument only gates the call; the item removed is selectedInfo.
		if (downloadedInfos != null && adapter != null){
			adapter.removeItem(this.selectedInfo);
		}		
	}
	
	public static void showProgressDialogFor(NewMaterialListFragement newMaterialListFragement){
		newMaterialListFragement.showProgressDialog();
	}
	
	private void showProgressDialog() {
		if (getActivity() == null) {
			return;
		}
		
		// At most one dialog exists: a call while one is showing does nothing. Because it cannot
		// be cancelled, it stays until dismissProgressDialog.
		if (this.downloadDialog == null) {
			this.downloadDialog = new ProgressDialog(getActivity());
			this.downloadDialog.setMessage(this.getResources().getString(R.string.downloading));
			this.downloadDialog.setIndeterminate(true);
			this.downloadDialog.setCancelable(false);
			this.downloadDialog.show();
		}
	}

	public static void dismissProgressDialogFor(NewMaterialListFragement newMaterialListFragement){
		newMaterialListFragement.dismissProgressDialog();
	}
	
	private void dismissProgressDialog() {
		if (getActivity() == null) {
			return;
		}
		
		// Clearing the field lets the next showProgressDialog build a fresh dialog. If the
		// fragment is detached, the method returns early and the field stays set.
		if (this.downloadDialog != null && this.downloadDialog.isShowing())	{
			this.downloadDialog.dismiss();
			this.downloadDialog = null;
		}
	}
	
	/**
	 * Each downloader is obtained through getInstance, and its callback gets this fragment.
	 */
	private void downloadPipScene(TResInfo info) {
		PipSceneDownloader.getInstance().download(info, new PipSceneDownloadCallback(this));
	}
	
	private void downloadLightFilter(TResInfo info){
		LightFilterDownloader.getInstance().download(info, new LightFilterDownloadCallback(this));
	}
    
	// 边框
	private void downloadBorder(TResInfo info) {
		BorderDownloader.getInstance().download(info, new BorderDownloadCallback(this));
	}
	
	private void downloadFreeCollage(TResInfo info){
		FreeStyleDownloader.getInstance().download(info, new FreeCollageDownloadCallback(this));
	}
	
	private void downloadFreeRectCollage(TResInfo info){
		FreeRectStyleDownloader.getInstance().download(info, new FreeRectCollageDownloadCallback(this));
	}
	
	

}
