package com.brinedor.adClasses;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.calmedex.ResourceOnlineLibrary.compose.TDecorateInfo;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoMaskInfo;
import com.calmedex.imagerender.ImageGLSurfaceView;
import com.garrodor.amazingphotoeditor.R;
import com.garrodor.amazingphotoeditor.compose2.ComposePhotoesActivity2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.ImageCompressor;
import unnamed.ImageProcessCallbackImpl;

/**
 * The magazine compose screen's picture: the style's page, the chosen photos, each cut to fill a
 * photo window of the style between the window's background and foreground, and the style's
 * decorations; a style without windows (a strip style) lays them one under the other. Flip mirrors
 * the windows and decorations as the style allows. The photos are read once and kept by the screen.
 */
public class ADMagComposeFragement extends Fragment implements ImageProcessCallbackImpl {
	/** Width of the shown and of the saved picture. */
	static final int RESULT_WIDTH = 640;

	protected TPhotoComposeInfo info;
	private boolean flipped;
	private ImageView imageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		imageView = new ImageView(getActivity());
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		show(info == null ? host().getComposeInfo() : info);
		if (host().getBitmaps() == null && host().getSelectedImageUris() != null) {
			ArrayList<Uri> uris = new ArrayList<Uri>();
			for (String uri : host().getSelectedImageUris()) {
				uris.add(Uri.parse(uri));
			}
			ImageCompressor compressor = new ImageCompressor();
			compressor.setCallback(this);
			compressor.setSourceUris(uris);
			compressor.execute();
		}
		return imageView;
	}

	ADMagComposeActivity host() {
		return (ADMagComposeActivity) getActivity();
	}

	@Override
	public void StartProcessing(int requestCode) {
		host().showProgress(getString(R.string.processing_tip));
	}

	@Override
	public void DidProcessed(ArrayList<Bitmap> bitmaps, int requestCode) {
		host().hideProgress();
		host().setBitmaps(bitmaps);
		render();
	}

	/** The screen's style has changed. */
	public void reloadNewInfo() {
		show(host().getComposeInfo());
	}

	/** The style as installed, when it is: a style downloaded since the list was made has its windows. */
	void show(TPhotoComposeInfo newInfo) {
		TPhotoComposeInfo installed = newInfo == null ? null : AnalyticsTracker.getInstance().getMagComposeManager().getComposeInfoByResId(newInfo.resId);
		info = installed != null ? installed : newInfo;
		flipped = false;
		render();
	}

	public void flipInfo() {
		flipped = !flipped;
		render();
	}

	/** This picture has no filter list; nothing to hide. */
	public void hideFilterListView() {
	}

	/** Saves the picture and opens the share screen on it. */
	public void goNext() {
		Bitmap result = compose(info, host().getBitmaps(), flipped);
		File file = result == null ? null : ComposePhotoesActivity2.saveResult(result);
		if (file == null) {
			Toast.makeText(getActivity(), R.string.collage_save_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		ComposePhotoesActivity2.openShare(getActivity(), file, null);
	}

	private void render() {
		if (imageView != null) {
			imageView.setImageBitmap(compose(info, host().getBitmaps(), flipped));
		}
	}

	/** Null without a style or a photo. Drawn in the style's units, scaled to the width. */
	static Bitmap compose(TPhotoComposeInfo info, List<Bitmap> photos, boolean flipped) {
		if (info == null || photos == null || photos.isEmpty() || photos.get(0) == null) {
			return null;
		}
		float scale = RESULT_WIDTH / info.width;
		int height = Math.round(info.height * scale);
		Bitmap result = Bitmap.createBitmap(RESULT_WIDTH, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.scale(scale, scale);
		canvas.drawColor(Color.WHITE);
		RectF page = new RectF(0, 0, info.width, info.height);
		drawLayer(canvas, info, page, info.backgroundColor, info.backgoundImagePath);
		int count = info.photoMaskInfoArray == null ? photos.size() : info.photoMaskInfoArray.size();
		float margin = info.width / 25f;
		float band = (info.height - margin * (count + 1)) / count;
		// A mirrored page turns its windows and texts the other way.
		float turn = flipped && info.isHFlip != info.isVFlip ? -1 : 1;
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		for (int i = 0; i < count; i++) {
			TPhotoMaskInfo window = info.photoMaskInfoArray == null ? new TPhotoMaskInfo() : info.photoMaskInfoArray.get(i);
			RectF frame = place(info, flipped, window.innerFrame != null ? window.innerFrame
					: new RectF(margin, margin + i * (band + margin), info.width - margin, (i + 1) * (band + margin)));
			canvas.save();
			canvas.rotate(turn * window.rotation, frame.centerX(), frame.centerY());
			drawLayer(canvas, info, place(info, flipped, window.backgroundFrame), window.backgroundColor, window.backgroundImagePath);
			Bitmap photo = photos.get(i % photos.size());
			if (window.filterName != null && window.filterName.length() > 0) {
				photo = ImageGLSurfaceView.applyFilter(photo, window.filterName, 1f);
			}
			float fill = Math.max(frame.width() / photo.getWidth(), frame.height() / photo.getHeight());
			int cropWidth = Math.round(frame.width() / fill), cropHeight = Math.round(frame.height() / fill);
			int left = (photo.getWidth() - cropWidth) / 2, top = (photo.getHeight() - cropHeight) / 2;
			Bitmap mask = image(info, window.maskImagePath);
			canvas.saveLayer(frame, null);
			canvas.drawBitmap(photo, new Rect(left, top, left + cropWidth, top + cropHeight), frame, paint);
			if (mask != null) {
				Paint cut = new Paint(Paint.FILTER_BITMAP_FLAG);
				cut.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
				canvas.drawBitmap(mask, null, frame, cut);
			}
			canvas.restore();
			drawLayer(canvas, info, place(info, flipped, window.foregroundFrame), window.foregroundColor, window.foregroundImagePath);
			canvas.restore();
		}
		drawLayer(canvas, info, page, info.foregroundColor, info.foregroundImagePath);
		for (TDecorateInfo decorate : info.decorateInfoArray == null ? new ArrayList<TDecorateInfo>() : info.decorateInfoArray) {
			RectF frame = place(info, flipped, decorate.frame);
			if (frame == null) {
				continue;
			}
			canvas.save();
			canvas.rotate(turn * (float) Math.toDegrees(decorate.rotation), frame.centerX(), frame.centerY());
			drawLayer(canvas, info, frame, decorate.backgroundColor, decorate.imagePath);
			if (decorate.text != null && decorate.text.length() > 0) {
				TextPaint text = new TextPaint(Paint.ANTI_ALIAS_FLAG);
				text.setTextSize(decorate.fontSize);
				text.setTypeface(Typeface.create(decorate.fontFamily, (decorate.isBold ? Typeface.BOLD : 0) | (decorate.isItalic ? Typeface.ITALIC : 0)));
				if (decorate.isShadow) {
					text.setShadowLayer(2, 1, 1, 0x80000000);
				}
				Layout.Alignment alignment = decorate.textAlignment == Gravity.CENTER ? Layout.Alignment.ALIGN_CENTER
						: decorate.textAlignment == Gravity.RIGHT ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
				StaticLayout layout = new StaticLayout(decorate.text, text, Math.round(frame.width()), alignment, 1f, 0f, false);
				canvas.translate(frame.left, frame.centerY() - layout.getHeight() / 2f);
				if (decorate.isOutline) {
					text.setStyle(Paint.Style.STROKE);
					text.setStrokeWidth(decorate.fontSize / 8f);
					layout.draw(canvas);
					text.setStyle(Paint.Style.FILL);
				}
				text.setColor(decorate.textColor);
				layout.draw(canvas);
			}
			canvas.restore();
		}
		return result;
	}

	/** The frame as it lies on the page: mirrored the ways the style allows when flipped; null stays null. */
	private static RectF place(TPhotoComposeInfo info, boolean flipped, RectF frame) {
		if (frame == null) {
			return null;
		}
		RectF placed = new RectF(frame);
		if (flipped && info.isHFlip) {
			placed.set(info.width - frame.right, placed.top, info.width - frame.left, placed.bottom);
		}
		if (flipped && info.isVFlip) {
			placed.set(placed.left, info.height - frame.bottom, placed.right, info.height - frame.top);
		}
		return placed;
	}

	/** A colour, then an image of the style, over the frame, when there is a frame. */
	private static void drawLayer(Canvas canvas, TPhotoComposeInfo info, RectF frame, int color, String path) {
		if (frame == null) {
			return;
		}
		Paint paint = new Paint();
		paint.setColor(color);
		canvas.drawRect(frame, paint);
		Bitmap image = image(info, path);
		if (image != null) {
			canvas.drawBitmap(image, null, frame, new Paint(Paint.FILTER_BITMAP_FLAG));
		}
	}

	/** The style's image at the path, null without one. */
	private static Bitmap image(TPhotoComposeInfo info, String path) {
		return path == null || path.length() == 0 ? null : info.getBitmapByPath(path);
	}
}
