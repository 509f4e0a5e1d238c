package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.fotoproedit.view.ui.scroll.ItemView;

/**
 * Colours a tool blue while it is touched, and back to the row's grey after.
 */
public class FreeItemTouchListener implements View.OnTouchListener {
    final ItemView item;

    /** bar: the tool row that holds the item. */
    public FreeItemTouchListener(View bar, ItemView item) {
        this.item = item;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int color = action == MotionEvent.ACTION_DOWN ? 0xff007aff : 0xff3a3a3a;
            item.setIconColor(color);
            item.setTextColor(color);
        }
        return false;
    }
}
