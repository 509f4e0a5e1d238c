package org.cocos2dx.oldlib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the Cocos2d-x engine's platform helper: the screen density, and the picture files
 * and frames the native scene reads, writes and presents (called from native code).
 */
public class Cocos2dxHelper {

	public static int getDPI() {
		return Cocos2dxActivity.getContext().getResources().getDisplayMetrics().densityDpi;
	}

	/** The picture as width, height, then its ARGB pixels; null if it cannot be read. */
	static int[] loadImage(String path) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] image = new int[2 + width * height];
		image[0] = width;
		image[1] = height;
		bitmap.getPixels(image, 2, width, 0, 0, width, height);
		return image;
	}

	static boolean saveImage(String path, int[] pixels, int width, int height) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			try {
				return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return false;
		}
	}

	static void showFrame(int[] pixels, int width, int height) {
		if (Cocos2dxGLSurfaceView.instance != null) {
			Cocos2dxGLSurfaceView.instance.showFrame(pixels, width, height);
		}
	}
}
