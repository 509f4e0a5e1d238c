package com.calmedex.imagerender;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.brinedor.comlib.util.AsyncTask;
import com.calmedex.application.CalmedexApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.ImageProcessCallbackImpl;

/**
 * Stand-in: the GL filter renderer, which is not rebuilt here; this one filters on the CPU.
 * Shows an image with a named colour filter mixed in at an opacity, and renders filtered copies of
 * bitmaps for callers. The filters are colour matrices applied to the pixels on the CPU; the view
 * draws the result itself, so it needs no GL context. A renderer passed to setRenderer is only
 * kept (getRender()); no GL thread is started.
 *
 * Filter names (case and spaces ignored): gray, grey, mono, sepia, vintage, warm, cool, cold,
 * haze, sweet, sexy, latte, summer, serene, fresh, crisp, sublime, morning, angel, sunset,
 * vivid, enhance, hdr, food, firework, fade, bright, light, dark, invert. A lighting filter is named
 * by the path of its light image (a file, or a path in the app's assets, ending in .png): the image,
 * stretched over the picture, lightens it as a screen does. Any other name (origin, say) leaves the
 * image as it is.
 */
public class ImageGLSurfaceView extends GLSurfaceView {

	/** Request code passed to StartProcessing / DidProcessed, and what of the Handler message. */
	public static final int PROCESS_DONE = 0;

	private Renderer render;

	private Bitmap sourceBitmap;

	private Bitmap resultBitmap;

	private String filterName;

	private float opacity = 1f;

	private final Rect drawRect = new Rect();

	public ImageGLSurfaceView(Context context) {
		super(context);
		setWillNotDraw(false);
	}

	public ImageGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	@Override
	public void setRenderer(Renderer renderer) {
		render = renderer;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void surfaceRedrawNeeded(SurfaceHolder holder) {
	}

	public void surfaceRedrawNeededAsync(SurfaceHolder holder, Runnable finishDrawing) {
		finishDrawing.run();
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	/** The renderer given to setRenderer, or null. */
	public Renderer getRender() {
		return render;
	}

	/** The image the view shows and filters. */
	public void setImageBitmap(Bitmap bitmap) {
		sourceBitmap = bitmap;
		renderResult();
	}

	public void setFilterName(String filterName) {
		this.filterName = filterName;
		renderResult();
	}

	/** How much of the filter is mixed into the image, 0 (none) to 1 (full). */
	public void setOpacity(float opacity) {
		this.opacity = opacity;
		renderResult();
	}

	/** The image with the current filter and opacity, as shown; null before an image is set. */
	public Bitmap getResultBitmap() {
		return resultBitmap;
	}

	@Override
	public void requestRender() {
		invalidate();
	}

	/** Lets go of the image and the result. */
	public void clear() {
		sourceBitmap = null;
		resultBitmap = null;
		invalidate();
	}

	private void renderResult() {
		resultBitmap = sourceBitmap == null ? null : applyFilter(sourceBitmap, filterName, opacity);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (resultBitmap == null) {
			return;
		}
		float scale = Math.min((float) getWidth() / resultBitmap.getWidth(), (float) getHeight() / resultBitmap.getHeight());
		int width = Math.round(resultBitmap.getWidth() * scale);
		int height = Math.round(resultBitmap.getHeight() * scale);
		drawRect.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
		canvas.drawBitmap(resultBitmap, null, drawRect, null);
	}

	/** Renders the bitmap with the whole filter; the callback gets the copy on the UI thread. */
	public void fastProcessImage(Bitmap bitmap, String filterName, ImageProcessCallbackImpl callback) {
		processImage(bitmap, filterName, 1f, callback);
	}

	/** Renders the bitmap with the filter at the level (0 to 1); the callback gets the copy on the UI thread. */
	public void processImage(Bitmap bitmap, String filterName, float level, ImageProcessCallbackImpl callback) {
		callback.StartProcessing(PROCESS_DONE);
		new FilterTask(bitmap, filterName, level, callback, null).execute();
	}

	/** As above; the copy is sent to the handler as the obj of a PROCESS_DONE message. */
	public void processImage(Bitmap bitmap, String filterName, float level, Handler handler) {
		new FilterTask(bitmap, filterName, level, null, handler).execute();
	}

	/**
	 * A copy of the bitmap with the named filter mixed in at the level: each pixel goes through
	 * identity * (1 - level) + filter * level.
	 */
	public static Bitmap applyFilter(Bitmap bitmap, String filterName, float level) {
		float[] filter = filterMatrix(filterName).getArray();
		float[] identity = new ColorMatrix().getArray();
		float[] m = new float[20];
		for (int i = 0; i < 20; i++) {
			m[i] = identity[i] + (filter[i] - identity[i]) * level;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		int[] light = lightPixels(filterName, width, height);
		for (int i = 0; i < pixels.length; i++) {
			int c = pixels[i];
			int a = c >>> 24, r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
			int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
			int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
			int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
			int na = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
			if (light != null) {
				nr = screen(nr, (light[i] >> 16) & 0xff, level);
				ng = screen(ng, (light[i] >> 8) & 0xff, level);
				nb = screen(nb, light[i] & 0xff, level);
			}
			pixels[i] = (na << 24) | (nr << 16) | (ng << 8) | nb;
		}
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}

	/** The light image of a lighting filter, stretched to the size; null for any other name. */
	private static int[] lightPixels(String filterName, int width, int height) {
		if (filterName == null || !filterName.endsWith(".png")) {
			return null;
		}
		Bitmap light;
		try {
			InputStream in = new File(filterName).isFile() ? new FileInputStream(filterName)
					: CalmedexApplication.appContext.getAssets().open(filterName);
			try {
				light = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
		if (light == null) {
			return null;
		}
		int[] pixels = new int[width * height];
		Bitmap.createScaledBitmap(light, width, height, true).getPixels(pixels, 0, width, 0, 0, width, height);
		return pixels;
	}

	/** The channel lightened by the light as a screen does, mixed in at the level. */
	private static int screen(int channel, int light, float level) {
		return clamp(channel + (255 - (255 - channel) * (255 - light) / 255f - channel) * level);
	}

	private static int clamp(float value) {
		return value < 0 ? 0 : value > 255 ? 255 : (int) value;
	}

	private static ColorMatrix filterMatrix(String filterName) {
		ColorMatrix matrix = new ColorMatrix();
		String name = filterName == null ? "" : filterName.replace(" ", "").toLowerCase(Locale.US);
		if (name.equals("gray") || name.equals("grey") || name.equals("mono")) {
			matrix.setSaturation(0f);
		} else if (name.equals("sepia") || name.equals("vintage")) {
			matrix.setSaturation(0f);
			matrix.postConcat(scale(1.07f, 0.95f, 0.78f, 0f));
		} else if (name.equals("warm")) {
			matrix.set(scale(1.12f, 1.02f, 0.85f, 0f));
		} else if (name.equals("cool") || name.equals("cold")) {
			matrix.set(scale(0.87f, 1.0f, 1.15f, 0f));
		} else if (name.equals("vivid") || name.equals("enhance")) {
			matrix.setSaturation(1.5f);
		} else if (name.equals("hdr")) {
			matrix.setSaturation(1.25f);
			matrix.postConcat(scale(1.35f, 1.35f, 1.35f, -44f));
		} else if (name.equals("food")) {
			matrix.setSaturation(1.35f);
			matrix.postConcat(scale(1.1f, 1.04f, 0.9f, 8f));
		} else if (name.equals("firework")) {
			matrix.setSaturation(1.4f);
			matrix.postConcat(scale(1.5f, 1.5f, 1.5f, -80f));
		} else if (name.equals("fade")) {
			matrix.setSaturation(0.7f);
			matrix.postConcat(scale(0.8f, 0.8f, 0.8f, 40f));
		} else if (name.equals("bright") || name.equals("light")) {
			matrix.set(scale(1f, 1f, 1f, 40f));
		} else if (name.equals("dark")) {
			matrix.set(scale(0.7f, 0.7f, 0.7f, 0f));
		} else if (name.equals("invert")) {
			matrix.set(scale(-1f, -1f, -1f, 255f));
		} else if (name.equals("haze")) {
			matrix.setSaturation(0.8f);
			matrix.postConcat(scale(0.9f, 0.95f, 1.05f, 30f));
		} else if (name.equals("sweet")) {
			matrix.set(scale(1.1f, 0.95f, 1.05f, 12f));
		} else if (name.equals("sexy")) {
			matrix.setSaturation(1.3f);
			matrix.postConcat(scale(1.15f, 0.95f, 0.95f, -10f));
		} else if (name.equals("latte")) {
			matrix.setSaturation(0.6f);
			matrix.postConcat(scale(1.08f, 1f, 0.85f, 14f));
		} else if (name.equals("summer")) {
			matrix.setSaturation(1.35f);
			matrix.postConcat(scale(1.08f, 1.04f, 0.95f, 5f));
		} else if (name.equals("serene")) {
			matrix.setSaturation(0.85f);
			matrix.postConcat(scale(0.95f, 1.03f, 1.08f, 6f));
		} else if (name.equals("fresh")) {
			matrix.setSaturation(1.2f);
			matrix.postConcat(scale(0.95f, 1.08f, 1.02f, 10f));
		} else if (name.equals("crisp")) {
			matrix.set(scale(1.2f, 1.2f, 1.2f, -25f));
		} else if (name.equals("sublime")) {
			matrix.set(scale(1.05f, 0.97f, 1.1f, 15f));
		} else if (name.equals("morning")) {
			matrix.set(scale(1.05f, 1.05f, 0.92f, 20f));
		} else if (name.equals("angel")) {
			matrix.setSaturation(0.75f);
			matrix.postConcat(scale(1.05f, 1.05f, 1.05f, 35f));
		} else if (name.equals("sunset")) {
			matrix.setSaturation(1.1f);
			matrix.postConcat(scale(1.2f, 0.98f, 0.75f, 0f));
		}
		return matrix;
	}

	/** Scales red, green and blue by their factors and adds the offset to each. */
	private static ColorMatrix scale(float red, float green, float blue, float offset) {
		return new ColorMatrix(new float[] {
				red, 0, 0, 0, offset,
				0, green, 0, 0, offset,
				0, 0, blue, 0, offset,
				0, 0, 0, 1, 0 });
	}

	private static class FilterTask extends AsyncTask<Void, Void, Bitmap> {

		private final Bitmap bitmap;

		private final String filterName;

		private final float level;

		private final ImageProcessCallbackImpl callback;

		private final Handler handler;

		FilterTask(Bitmap bitmap, String filterName, float level, ImageProcessCallbackImpl callback, Handler handler) {
			this.bitmap = bitmap;
			this.filterName = filterName;
			this.level = level;
			this.callback = callback;
			this.handler = handler;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			return bitmap == null ? null : applyFilter(bitmap, filterName, level);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			if (callback != null) {
				ArrayList<Bitmap> results = new ArrayList<Bitmap>();
				results.add(result);
				callback.DidProcessed(results, PROCESS_DONE);
			} else {
				handler.obtainMessage(PROCESS_DONE, result).sendToTarget();
			}
		}
	}
}
