/*
 * Any touch on the area around the filter list hides the fragment's filter container. Returning
 * true consumes the touch, so it goes no further.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.obrora.activity.compose.LinkComposeFragement;

/**
 * A touch beside the filter list closes it.
 */
public class FilterContainerTouchListener implements View.OnTouchListener {
    final LinkComposeFragement fragement;

    public FilterContainerTouchListener(LinkComposeFragement fragement) {
        this.fragement = fragement;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LinkComposeFragement.getFilterContainer(fragement).setVisibility(View.INVISIBLE);
        return true;
    }
}
