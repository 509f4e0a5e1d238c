/*
 * Undoes what EditColorClickListener and EditFontClickListener set: whichever panel was up, both
 * are animated out over 300 ms and made invisible, and neither button stays selected.
 */
package unnamed;

import android.view.View;

import com.brinedor.wiw.activity.TWiwActivity;
import com.garrodor.amazingphotoeditor.R;

/**
 * Back to typing: the colour and font panels go and the keyboard comes.
 */
public class EditTextClickListener implements View.OnClickListener {
    final TWiwActivity activity;

    public EditTextClickListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TWiwActivity.callAnimateView(activity, activity.colorContainer, R.anim.view_tag_list_push_out, 300, false);
        activity.colorContainer.setVisibility(View.INVISIBLE);
        TWiwActivity.callAnimateView(activity, activity.fontView, R.anim.view_tag_list_push_out, 300, false);
        activity.fontView.setVisibility(View.INVISIBLE);
        activity.editColorButton.setSelected(false);
        activity.editFontButton.setSelected(false);
        // The keyboard is requested last, once both panels are hidden, for the custom input's
        // inner EditText.
        TWiwActivity.callShowKeyboard(activity, activity.customTextInput.getEditText());
    }
}
