package org.cocos2dx.oldlib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the Cocos2d-x game engine's host activity (the engine cannot run here): it puts the
 * engine view into the window and queues work onto the engine's thread.
 */
public class Cocos2dxActivity extends Activity {
	protected static Context sContext;

	private Cocos2dxGLSurfaceView glSurfaceView;

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		FrameLayout frame = new FrameLayout(this);
		glSurfaceView = onCreateView();
		frame.addView(glSurfaceView);
		setContentView(frame);
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	public void runOnGLThread(Runnable runnable) {
		glSurfaceView.queueEvent(runnable);
	}
}
