package unnamed;

import android.view.ViewGroup;

import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;

/**
 * With no save-page wall, the saved-to text keeps the top of the page: the room a received wall
 * takes above it is given back.
 */
public class HomeWallLoadFailedTask implements Runnable {
    final NewPhotoShareActivity activity;

    public HomeWallLoadFailedTask(NewPhotoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((ViewGroup.MarginLayoutParams) activity.shareSaveTextViewLayout.getLayoutParams()).topMargin = 0;
        activity.shareSaveTextViewLayout.requestLayout();
    }
}
