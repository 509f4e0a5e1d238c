package com.brinedor.adClasses;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.garrodor.amazingphotoeditor.R;
import com.garrodor.amazingphotoeditor.compose2.ComposePhotoesActivity2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.ImageCompressor;
import unnamed.ImageProcessCallbackImpl;

/**
 * The magazine compose screen's picture: the chosen photos, each cut to fill a photo window of the
 * style, on the style's background; a style without windows (a strip style) lays them one under
 * the other. Flip mirrors the windows as the style allows. The photos are read once and kept by the
 * screen.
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

	/** Null without a style or a photo. */
	static Bitmap compose(TPhotoComposeInfo info, List<Bitmap> photos, boolean flipped) {
		if (info == null || photos == null || photos.isEmpty() || photos.get(0) == null) {
			return null;
		}
		float scale = RESULT_WIDTH / info.width;
		int height = Math.round(info.height * scale);
		Bitmap result = Bitmap.createBitmap(RESULT_WIDTH, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawColor(Color.WHITE);
		canvas.drawColor(info.backgroundColor);
		int count = info.photoMaskInfoArray == null ? photos.size() : info.photoMaskInfoArray.size();
		float margin = RESULT_WIDTH / 25f;
		float band = (height - margin * (count + 1)) / count;
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		for (int i = 0; i < count; i++) {
			RectF frame;
			if (info.photoMaskInfoArray == null) {
				frame = new RectF(margin, margin + i * (band + margin), RESULT_WIDTH - margin, (i + 1) * (band + margin));
			} else {
				RectF window = info.photoMaskInfoArray.get(i).innerFrame;
				frame = new RectF(window.left * scale, window.top * scale, window.right * scale, window.bottom * scale);
			}
			if (flipped && info.isHFlip) {
				frame.set(RESULT_WIDTH - frame.right, frame.top, RESULT_WIDTH - frame.left, frame.bottom);
			}
			if (flipped && info.isVFlip) {
				frame.set(frame.left, height - frame.bottom, frame.right, height - frame.top);
			}
			Bitmap photo = photos.get(i % photos.size());
			float fill = Math.max(frame.width() / photo.getWidth(), frame.height() / photo.getHeight());
			int cropWidth = Math.round(frame.width() / fill), cropHeight = Math.round(frame.height() / fill);
			int left = (photo.getWidth() - cropWidth) / 2, top = (photo.getHeight() - cropHeight) / 2;
			canvas.drawBitmap(photo, new Rect(left, top, left + cropWidth, top + cropHeight), frame, paint);
		}
		return result;
	}
}
