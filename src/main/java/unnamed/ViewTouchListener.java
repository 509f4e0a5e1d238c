package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.fotoproedit.activity.zimu.TZiMuMainLibraryView;

/**
 * Keeps touches on the library's top bar from reaching the photo below.
 */
public class ViewTouchListener implements View.OnTouchListener {
    final TZiMuMainLibraryView view;

    public ViewTouchListener(TZiMuMainLibraryView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
