package unnamed;

import android.view.View;

import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;

/**
 * The share page's large share button: shares through the system's chooser, as "more" does.
 */
public class ShareButtonClickListener implements View.OnClickListener {
    final NewPhotoShareActivity activity;

    public ShareButtonClickListener(NewPhotoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moreShareClicked(v);
    }
}
