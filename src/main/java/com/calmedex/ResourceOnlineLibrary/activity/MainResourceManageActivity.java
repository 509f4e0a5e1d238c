/*
 * Manage screen for the online library. It uses the same full-screen layout and action bar as the
 * library screen, with the next button hidden, and puts a ManageOnlineFragement in the container
 * once on create. Each resume refreshes the banner, and the back button closes the activity with a
 * slide animation.
 */
package com.calmedex.ResourceOnlineLibrary.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.crashlytics.android.Crashlytics;
import com.garrodor.amazingphotoeditor.FullscreenActivity;
import com.garrodor.amazingphotoeditor.R;
import com.brinedor.ad.FotoAdFactory;
import com.brinedor.view.actionbar.CommonActionBarView;

import unnamed.ActionBarListener;
import unnamed.AdStatusUtil;
import unnamed.ConnectivityUtil;

public class MainResourceManageActivity extends FullscreenActivity implements ActionBarListener{
	
	private ManageOnlineFragement manageFragment;
	private RelativeLayout bannerContainer;
	private CommonActionBarView actionBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.activity_main_resource_manage);	
		
		this.bannerContainer = (RelativeLayout) this.findViewById(R.id.bannerContainerID);
		
		this.actionBar = (CommonActionBarView) findViewById(R.id.actionBarView);
		this.actionBar.setOnAcceptListener(this);
		this.actionBar.setActionBarTitle(this.getResources().getString(R.string.online_library_manage));
		// Hidden because accept has no action on this screen.
		this.actionBar.setIsNextButtonShow(false);
		
		this.manageFragment = new ManageOnlineFragement();
		
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// replace rather than add leaves the container with just this one fragment.
		transaction.replace(R.id.materials_contrainer, this.manageFragment);
		transaction.commit();
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		this.updateBanner();
		
	}
	
	private void updateBanner() {
		// Offline, the banner area is removed from layout.
		boolean hasInternet = ConnectivityUtil.isNetworkAvailable(this);
		if (!hasInternet)
		{
			this.bannerContainer.setVisibility(View.GONE);
		}
		else {
		    boolean isSubed = AdStatusUtil.isSubscribed(this);
			
			// Only users who are not subscribed get a banner. For a subscriber with a network, the
			// container's visibility is left as it is.
			if (!isSubed)
			{
				this.loadBanner();
			}
		}
		
	}
	
	public void closeActivity() {
		
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		finish();
		System.gc();
	}


	/**
	 * Accept does nothing here.
	 */
	@Override
	public void acceptClicked() {
		
	}

	@Override
	public void backClicked() {
		
		this.closeActivity();
	}
	
	protected void loadBanner()
	{
     	// An exception while building the banner is logged to Crashlytics, and the screen keeps
     	// running.
     	try {
     		FotoAdFactory.createAdBanner(this,findViewById(android.R.id.content));
     	} catch (Exception exception) {
     		Crashlytics.logException(exception);
     	}
	}

}
