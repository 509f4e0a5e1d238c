package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/**
 * Ends the library's slide out: hides it and allows the next hide.
 */
public class LibraryHideRunnable implements Runnable {
    final ProEditZongYiActivity activity;

    public LibraryHideRunnable(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.libraryView.setVisibility(View.INVISIBLE);
        activity.libraryHiding = false;
    }
}
