package unnamed;

import android.view.ViewTreeObserver;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;
import com.brinedor.fotoproedit.activity.ProEditLightActivity;

/**
 * Layout of the online list of the border or light screen. The list is as wide as the screen, and
 * the grid adapter fits its columns to the screen's width itself, so a layout changes nothing.
 */
public class OnlineListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public OnlineListLayoutListener(ProEditBorderActivity activity) {
    }

    public OnlineListLayoutListener(ProEditLightActivity activity) {
    }

    @Override
    public void onGlobalLayout() {
    }
}
