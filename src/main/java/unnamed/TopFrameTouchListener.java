package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;

/**
 * The light pen's top bar keeps its touches from the drawing view below it.
 */
public class TopFrameTouchListener implements View.OnTouchListener {
    final ProEditLightPenActivity activity;

    public TopFrameTouchListener(ProEditLightPenActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
