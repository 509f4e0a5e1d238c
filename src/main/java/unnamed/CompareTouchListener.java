/*
 * Swaps the beauty editor's zoom view between the activity's source and result bitmaps while the
 * compare button is held, reading both fields at the moment of each event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.beautyui.FotoBeautyActivity;

/**
 * The compare button: the original photo shows while it is held, the edited one when let go.
 */
public class CompareTouchListener implements View.OnTouchListener {
    final FotoBeautyActivity activity;

    public CompareTouchListener(FotoBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            FotoBeautyActivity.getImageZoomView(activity).setImageBitmap(activity.sourceBitmap);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && activity.resultBitmap != null) {
            FotoBeautyActivity.getImageZoomView(activity).setImageBitmap(activity.resultBitmap);
        }
        // Returning true for every action keeps the button receiving the later events of the
        // gesture, including the up.
        return true;
    }
}
