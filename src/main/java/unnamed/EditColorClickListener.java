/*
 * Counterpart of EditFontClickListener on a TWiwActivity: the two flip the same colour container,
 * font view and two buttons, and each leaves its own side visible and selected.
 */
package unnamed;

import android.view.View;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * The colour panel takes the keyboard's place.
 */
public class EditColorClickListener implements View.OnClickListener {
    final TWiwActivity activity;

    public EditColorClickListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TWiwActivity.callHideKeyboard(activity, v);
        activity.colorContainer.setVisibility(View.VISIBLE);
        // INVISIBLE, not GONE, so the hidden font view still takes its space in the layout.
        activity.fontView.setVisibility(View.INVISIBLE);
        activity.editColorButton.setSelected(true);
        activity.editFontButton.setSelected(false);
    }
}
