/*
 * Base for the app's activities: it hides the title bar and status bar on creation, opens a Flurry
 * session and notifies AdDisplayChecker on start, and reverses both on stop.
 */
package com.garrodor.amazingphotoeditor;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.flurry.android.FlurryAgent;
import com.calmedex.application.CalmedexApplication;

import unnamed.AdDisplayChecker;
import unnamed.AnalyticsTracker;

/**
 * Base activity for full screen activities.
 * 
 */
public class FullscreenActivity extends FragmentActivity {

	/**
	 * True between onPause and onResume, so other code can check whether this activity is
	 * currently paused.
	 */
	public boolean isActivityPause = false;
	

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        // making it full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	protected void onStop() {
		
		// Pending analytics data is archived asynchronously before the session ends, and only when
		// the store flags that it needs saving.
		if(AnalyticsTracker.getInstance().getStore().isNeedSaveToFile){
			AnalyticsTracker.getInstance().getStore().asynArchive();
		}
		
		super.onStop();
		FlurryAgent.onEndSession(this);
		AdDisplayChecker.onActivityStop();

	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, CalmedexApplication.flurryApiKey);
		AdDisplayChecker.onActivityStart();

	}

	@Override
	protected void onPause() {
		super.onPause();
		isActivityPause = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		isActivityPause = false;

	}

}
