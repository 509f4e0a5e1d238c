package unnamed;

import android.net.Uri;

import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;
import com.garrodor.amazingphotoeditor.R;

/**
 * Takes the saved photo the share screen was opened with (extra ImageUriToShare, a file uri) as the
 * one to share, shows where it was saved and ends the progress dialog.
 */
public class LoadShareDataTask implements Runnable {
    final NewPhotoShareActivity activity;

    public LoadShareDataTask(NewPhotoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mSaveImageUri = Uri.parse(activity.getIntent().getStringExtra(NewPhotoShareActivity.ImageUriToShare));
        activity.mSaveFilePath = activity.mSaveImageUri.getPath();
        activity.shareSaveTextview.setText(activity.getString(R.string.share_saved_to, activity.mSaveFilePath));
        activity.dismissProcessDialog();
    }
}
