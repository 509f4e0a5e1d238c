/*
 * The package-private constructor accepts any view to dim, which lets a subclass give the same
 * press feedback to another button of the bar.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.global.TCustomTextInputView;

/**
 * Dims the input bar's delete button while it is pressed; the click itself goes on.
 */
public class TextInputDeleteTouchListener implements View.OnTouchListener {
    final View pressedView;

    public TextInputDeleteTouchListener(TCustomTextInputView view) {
        this(view.deleteImageView);
    }

    TextInputDeleteTouchListener(View pressedView) {
        this.pressedView = pressedView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedView.setAlpha(0.5f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pressedView.setAlpha(1f);
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
