package org.cocos2dx.oldlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the Cocos2d-x engine view: the engine's thread is one worker thread, the frames the
 * native scene presents are shown as a picture, and touches go to the native scene in picture
 * coordinates. Once in a window it starts the native scene (nativeInit).
 */
public class Cocos2dxGLSurfaceView extends ImageView {
	static Cocos2dxGLSurfaceView instance;

	private final ExecutorService glThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "GLThread");
			thread.setDaemon(true);
			return thread;
		}
	});

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		instance = this;
	}

	public void queueEvent(Runnable runnable) {
		glThread.execute(runnable);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		queueEvent(new Runnable() {
			@Override
			public void run() {
				nativeInit();
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Matrix inverse = new Matrix();
		getImageMatrix().invert(inverse);
		final float[] point = {event.getX(), event.getY()};
		inverse.mapPoints(point);
		final int action = event.getActionMasked();
		queueEvent(new Runnable() {
			@Override
			public void run() {
				if (action == MotionEvent.ACTION_DOWN) {
					nativeTouchesBegin(point[0], point[1]);
				} else if (action == MotionEvent.ACTION_MOVE) {
					nativeTouchesMove(point[0], point[1]);
				} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
					nativeTouchesEnd(point[0], point[1]);
				}
			}
		});
		return true;
	}

	/** Shows a frame of the native scene, ARGB pixels row by row. */
	void showFrame(int[] pixels, int width, int height) {
		final Bitmap frame = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		post(new Runnable() {
			@Override
			public void run() {
				setImageBitmap(frame);
			}
		});
	}

	private static native void nativeInit();

	private static native void nativeTouchesBegin(float x, float y);

	private static native void nativeTouchesMove(float x, float y);

	private static native void nativeTouchesEnd(float x, float y);
}
