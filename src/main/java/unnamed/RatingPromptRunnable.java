/*
 * Shows the rating dialog at most once. A run returns at once if the activity is finishing or the
 * "rating_prompted" flag is stored. Otherwise the flag is written before the dialog shows, so a
 * later run returns early even if this dialog is dismissed. The positive button opens the app's
 * store page.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.garrodor.amazingphotoeditor.CalmedexActivity;
import com.garrodor.amazingphotoeditor.R;

/**
 * Asks once whether the user wants to rate the app; yes opens its page in the Play Store.
 */
public class RatingPromptRunnable implements Runnable, DialogInterface.OnClickListener {
    final CalmedexActivity activity;

    public RatingPromptRunnable(CalmedexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || PrefsHelper.getBoolean(activity, "rating_prompted", false)) {
            return;
        }
        PrefsHelper.putBoolean(activity, "rating_prompted", true);
        new AlertDialog.Builder(activity)
                .setMessage(R.string.rating_message)
                .setPositiveButton(R.string.rating_ok, this)
                .setNegativeButton(R.string.rating_later, null)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a handler for market links, startActivity throws ActivityNotFoundException. It
        // is caught and only logged, so the dialog simply closes.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
