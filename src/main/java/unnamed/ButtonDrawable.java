package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * A button background made from one picture: drawn half transparent while pressed.
 */
public class ButtonDrawable extends StateListDrawable {

    public ButtonDrawable(Drawable drawable) {
        Drawable pressed = drawable.getConstantState().newDrawable().mutate();
        pressed.setAlpha(128);
        addState(new int[] {android.R.attr.state_pressed}, pressed);
        addState(new int[0], drawable);
    }
}
