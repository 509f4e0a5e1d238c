package com.brinedor.adClasses;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.garrodor.amazingphotoeditor.R;

import org.json.JSONObject;

import java.util.ArrayList;

import unnamed.AnalyticsTracker;
import unnamed.BitmapProcessor;
import unnamed.ComposeDownloadListener;
import unnamed.ComposeDownloadManager;

/**
 * After an ad's filter or stretch editor has saved, as after the ad's light pen: the first of the
 * ad's magazine styles (data.magInfos) is downloaded when not installed, then the compose screen
 * opens on the saved picture and the editor closes. An ad without styles just closes the editor.
 */
public class ADComposeStarter implements ComposeDownloadListener {
	private final Activity activity;
	private final String adInfo;

	private ADComposeStarter(Activity activity, String adInfo) {
		this.activity = activity;
		this.adInfo = adInfo;
	}

	public static void start(Activity activity, String adInfo) {
		TPhotoComposeInfo style = new TPhotoComposeInfo();
		try {
			style.resId = Integer.parseInt(new JSONObject(adInfo).getJSONObject("data").getJSONArray("magInfos").getJSONObject(0).getString("rid"));
		} catch (Exception e) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			return;
		}
		ADComposeStarter starter = new ADComposeStarter(activity, adInfo);
		if (AnalyticsTracker.getInstance().getMagComposeManager().isExistedByResId(style.resId)) {
			starter.downloadFinished(style);
		} else {
			ComposeDownloadManager.getInstance().download(style, starter);
		}
	}

	@Override
	public void downloadStart(TPhotoComposeInfo info) {
	}

	@Override
	public void downloadProgress(TPhotoComposeInfo info, float progress) {
	}

	@Override
	public void downloadFinished(TPhotoComposeInfo info) {
		ArrayList<String> uris = new ArrayList<String>();
		uris.add(Uri.fromFile(BitmapProcessor.getInstance().getProcessedImageFile()).toString());
		activity.startActivity(new Intent(activity, ADMagComposeActivity.class).putStringArrayListExtra("SelectedImageUriStrings", uris)
				.putExtra("SelectedComposeInfoResId", info.resId).putExtra("SelectedComposeInfosStrings", adInfo));
		activity.finish();
	}

	@Override
	public void downloadFailed(TPhotoComposeInfo info) {
		Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
