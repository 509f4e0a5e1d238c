/*
 * Counterpart of EditColorClickListener: it flips the same four views the other way, leaving the
 * font view visible and its button selected.
 */
package unnamed;

import android.view.View;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * The font list takes the keyboard's place.
 */
public class EditFontClickListener implements View.OnClickListener {
    final TWiwActivity activity;

    public EditFontClickListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first, using the clicked view.
        TWiwActivity.callHideKeyboard(activity, v);
        activity.fontView.setVisibility(View.VISIBLE);
        activity.colorContainer.setVisibility(View.INVISIBLE);
        activity.editFontButton.setSelected(true);
        activity.editColorButton.setSelected(false);
    }
}
