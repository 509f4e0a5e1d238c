/*
 * Shows the online resource library, loading its section groups from a cache entry when they are
 * there and over HTTP when they are not, then placing a type fragment in the container. Tapping a
 * section swaps that fragment for a list fragment on the back stack, and goBack either pops it or
 * closes the activity. The inherited isActivityPause flag blocks UI changes while paused. onPause
 * cancels any request in flight and clears loader so onResume can load again. Static accessors
 * give code outside the class access to cacheManager, types and loader.
 */
package com.calmedex.ResourceOnlineLibrary.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.crashlytics.android.Crashlytics;
import com.garrodor.amazingphotoeditor.FullscreenActivity;
import com.garrodor.amazingphotoeditor.R;
import com.brinedor.ad.FotoAdFactory;
import com.brinedor.view.actionbar.CommonActionBarView;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

import unnamed.ActionBarListener;
import unnamed.DataCache;
import unnamed.DensityUtil;
import unnamed.HttpRequest;
import unnamed.NetworkErrorOkListener;
import unnamed.OnlineLibraryRequestCallback;
import unnamed.OnlineResJsonParser;
import unnamed.OnlineResSection;
import unnamed.OnlineResSectionGroup;
import unnamed.ResUpdateManager;
import unnamed.ConnectivityUtil;

public class MainResourceLibraryActivity extends FullscreenActivity implements ActionBarListener {
	
	private RelativeLayout bannerContainer;
	private CommonActionBarView actionBar;	
	private ProgressBar downloadProgressBar;	
	private NewMaterialTypeFragement typeFragment;
	private DataCache cacheManager;
	private ArrayList<OnlineResSectionGroup> types;
	/**
	 * Non-null only while a request is in flight: fetchOnlineData starts one only when it is null,
	 * onPause cancels and clears it, and setLoader lets outside code reset it.
	 */
	private HttpRequest loader;
	
	/**
	 * These static accessors take the activity as an argument so that other classes can reach its
	 * private fields.
	 */
	public static DataCache getCacheManager(
			MainResourceLibraryActivity mainResourceLibraryActivity) {
		return mainResourceLibraryActivity.cacheManager;
	}
	
	public static ArrayList getTypes(
			MainResourceLibraryActivity mainResourceLibraryActivity) {
		return mainResourceLibraryActivity.types;
	}
	
	public static void setTypes(
			MainResourceLibraryActivity mainResourceLibraryActivity,
			ArrayList types) {
		mainResourceLibraryActivity.types = types;
	}
	
	public static void setLoader(
			MainResourceLibraryActivity mainResourceLibraryActivity,
			HttpRequest loader) {
		mainResourceLibraryActivity.loader = loader;
	}
   
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws because content
		// has already been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.activity_main_resource);	
		
		downloadProgressBar = (ProgressBar) findViewById(R.id.downloadProgressBar);
		
		bannerContainer = (RelativeLayout) findViewById(R.id.bannerContainerID);
		
		actionBar = (CommonActionBarView) findViewById(R.id.actionBarView);
		actionBar.setOnAcceptListener(this);
		actionBar.setActionBarTitle(getResources().getString(R.string.online_library));
		actionBar.setSaveTitle(getResources().getString(R.string.manage));	
		
		// Must be assigned before loadData, which reads the cached JSON through it.
		this.cacheManager = DataCache.getInstance(this);
		this.loadData();
	}
	
	@Override
	public void onResume() {
		// Read before super.onResume(), which clears the flag.
		boolean wasPaused = this.isActivityPause;
		super.onResume();
		Log.e("**********", "onResume");

		updateBanner();

		// onPause cancelled any request, so a resume after a pause loads again.
		if (wasPaused)
		{
			// The flag is cleared before hideProgress and loadData because those, and the
			// showProgress and addTypeFragment calls they lead to, skip their work while it is
			// set.
			this.isActivityPause = false;
			// With no request left, the bar shown for the cancelled fetch is hidden before
			// loadData decides whether to show it again.
			if (loader == null)
			{
				this.hideProgress();		
			}

			this.loadData();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		this.isActivityPause = true;
		if (loader != null)
			{
			    loader.cancel(true);
			    loader = null;
			   
			}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
	private void updateBanner() {

		// Without a network the banner area is removed from layout; with one, loadBanner builds
		// the ad.
		if (!ConnectivityUtil.isNetworkAvailable(this))
		{
			this.bannerContainer.setVisibility(View.GONE);
		}
		else {
			this.loadBanner();
		}

	}
	
	private void loadData()
	{
     // Offline, only the dialog is shown, and neither the cache nor the network is read.
     if(!DensityUtil.isNetworkAvailable(this))
     {
    	 AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.tip));
			builder.setMessage(getResources().getString(R.string.network_connect_error));
			builder.setPositiveButton(getResources().getString(R.string.OK), new NetworkErrorOkListener(this));
			builder.show();
     }
     else {
                	
 		boolean needLoad = false;
 		// The cached list is used only if it parses to at least one group; a missing or empty
 		// entry falls through to fetchOnlineData.
 		JSONObject obj = this.cacheManager.getAsJSONObject("json_allOnline_library");
 		if (obj != null)
 		{
 			Log.v("MainResourceLibraryActivity", "MainResourceLibraryActivityget data from Cache");

 			this.types = OnlineResJsonParser.parseSectionGroups(obj);
 			if (this.types.size() > 0 && this.types != null) {
 				addTypeFragment();
 			}
 			else {
 				needLoad = true;
 			}
 		}
 		else {
 			needLoad = true;
 		}
 		
 		if (needLoad) {
 			this.fetchOnlineData();
 		}
    	 
     }
		
	}
	
	private void fetchOnlineData()
	{
		String url = ConnectivityUtil.getOnlineLibraryUrl();
		// Stops duplicate requests: a call while a request is already in flight does nothing, and
		// no second progress bar or request is started.
		if (this.loader == null)
		{
			this.showProgress();
	 		this.loader = new HttpRequest();
	  		// Each timeout is 20000 ms, so a stalled connect or read gives up after 20 seconds.
	  		this.loader.setConnectTimeout(20000);
	  		this.loader.setReadTimeout(20000);
	  
	  		this.loader.get(url, null, new OnlineLibraryRequestCallback(this));
		}
	}
	
	/**
	 * Lets outside code add the type fragment, for example after types has been filled through
	 * setTypes.
	 */
	public static void addTypeFragmentFor(MainResourceLibraryActivity activity) {
		activity.addTypeFragment();
	}
	
	private void addTypeFragment()
	{
		// Adds the fragment at most once per activity instance, because typeFragment stays set,
		// and never while paused. A skipped add gets another chance when onResume runs loadData
		// again.
		if (!this.isActivityPause && typeFragment == null) {
			this.typeFragment = new NewMaterialTypeFragement();
			this.typeFragment.setSections(this.types);
			// commit() throws if the state has already been saved, unlike the
			// commitAllowingStateLoss used in showMaterialList.
			getSupportFragmentManager().beginTransaction().add(R.id.materials_contrainer, this.typeFragment).commit();
			
		}
	}
	
	protected void showProgress()
	{
		if (this.isActivityPause) {
			return;
		}
		
		if (this.downloadProgressBar != null)
			this.downloadProgressBar.setVisibility(View.VISIBLE);
	}
	
	public void hideProgress()
	{
		if (this.isActivityPause) {
			return;
		}
		
		if (this.downloadProgressBar != null)
			this.downloadProgressBar.setVisibility(View.INVISIBLE);
	}
	
	public void showMaterialList(final OnlineResSection group) {
		
		if (this.isActivityPause) {
			return;
		}
		
		// Only one list can be open: a tap while a list is already on the back stack does nothing.
		if (group != null && this.getSupportFragmentManager().getBackStackEntryCount() < 1)
		{
	         		
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			NewMaterialListFragement materialListFragement = NewMaterialListFragement.newInstance(group);
			
			// The first two animations play for this replace and the last two when goBack pops the
			// list.
			transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit,
					R.anim.fragment_slide_right_enter,R.anim.fragment_slide_right_exit);
			
			transaction.replace(R.id.materials_contrainer, materialListFragement);
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();

			this.actionBar.setActionBarTitle(group.title);
			this.actionBar.setIsNextButtonShow(false);
			
			// Stores the current epoch time in milliseconds, as a string, against this section's
			// resource type.
			this.recordOpen(group);
		}		
	
	}
	
	private void recordOpen(OnlineResSection group) {	
		String current = String.valueOf((new Date()).getTime());
		EOnlineResType resType = group.resType;
		ResUpdateManager.getInstance().setLastUpdateTime(resType, current);
	}
	
	public void goBack()
	{
		
		if (this.isActivityPause) {
			return;
		}
		
		FragmentManager fragmentManager = getSupportFragmentManager();
		if (fragmentManager.getBackStackEntryCount() > 0)
		{
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
	
			// Pops the topmost entry by its id, inclusive, which removes the list fragment and
			// brings the type fragment back.
			fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
	
			transaction.commitAllowingStateLoss();
			actionBar.setIsNextButtonShow(true);
			actionBar.setActionBarTitle(this.getResources().getString(R.string.online_library));
		}
		else {

			// With nothing left to pop, the activity closes with a slide-out animation.
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			finish();
			System.gc();
		}		
	}

	@Override
	public void acceptClicked() {
		
		
		if (this.isActivityPause) {
			return;
		}
		
		// The accept button, titled with the manage string in onCreate, opens the manage screen.
		Intent intent = new Intent(MainResourceLibraryActivity.this, MainResourceManageActivity.class);
		startActivity(intent);
		
	}

	@Override
	public void backClicked() {
		
		
		if (this.isActivityPause) {
			return;
		}
		
		this.goBack();
	}
	
	protected void loadBanner()
	{
		
		
		if (this.isActivityPause) {
			return;
		}
		
     	// An exception while building the banner is logged to Crashlytics and does not reach the
     	// caller.
     	try {
     		FotoAdFactory.createAdBanner(this, findViewById(android.R.id.content));
     	} catch (Exception exception) {
     		Crashlytics.logException(exception);
     	}
	}
}
