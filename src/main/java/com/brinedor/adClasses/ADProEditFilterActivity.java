package com.brinedor.adClasses;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.brinedor.adClasses.adListView.ADFilterListView;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.imagelib.filter.TImageFilterManager;
import com.calmedex.imagerender.ImageGLSurfaceView;
import com.garrodor.amazingphotoeditor.FullscreenActivity;
import com.garrodor.amazingphotoeditor.R;

import unnamed.AcceptListener;
import unnamed.BitmapProcessor;
import unnamed.FilterCallback;
import unnamed.ResultCallback;

/**
 * The filter editor opened by an ad's photo picker (ad info in "kadinfojsonstring"): the photo
 * being edited with the built-in filters in a strip; a tapped filter renders the photo, accept
 * saves it and goes on to the ad's magazine style, back closes.
 */
public class ADProEditFilterActivity extends FullscreenActivity implements AcceptListener, ResultCallback {
	private ImageView imageView;
	private Bitmap filtered;
	private final FilterCallback filterCallback = new FilterCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad_proedit_filter);
		ProEidtActionBarView actionBar = (ProEidtActionBarView) findViewById(R.id.proEidtActionBarView1);
		actionBar.setActionBarTitle(getString(R.string.ad_filter_title));
		actionBar.setOnAcceptListener(this);
		imageView = (ImageView) findViewById(R.id.img_display);
		imageView.setImageBitmap(BitmapProcessor.getInstance().getCurrentBitmap());
		ADFilterListView filterList = (ADFilterListView) findViewById(R.id.filter_list);
		TImageFilterManager filters = new TImageFilterManager();
		for (String key : filters.getmKeyOderArray()) {
			filterList.addFilterItem(filters.getmFilterDict().get(key));
		}
		filterList.setCallback(filterCallback);
	}

	/** A filter of the strip was tapped. */
	public void applyFilter(TImageFilterInfo info) {
		new ImageGLSurfaceView(this).fastProcessImage(BitmapProcessor.getInstance().getCurrentBitmap(), info.filterName, filterCallback);
	}

	/** The photo rendered with the filter. */
	public void showFiltered(Bitmap bitmap) {
		filtered = bitmap;
		imageView.setImageBitmap(bitmap);
	}

	@Override
	public void acceptClicked() {
		if (filtered == null) {
			onResult(true);
		} else {
			BitmapProcessor.getInstance().saveResultBitmap(this, filtered, this);
		}
	}

	/** The filtered photo is saved as the photo being edited. */
	@Override
	public void onResult(Boolean saved) {
		if (!saved) {
			Toast.makeText(this, R.string.proedit_save_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		ADComposeStarter.start(this, getIntent().getStringExtra("kadinfojsonstring"));
	}

	@Override
	public void backClicked() {
		finish();
	}
}
