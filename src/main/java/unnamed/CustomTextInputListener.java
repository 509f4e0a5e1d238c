package unnamed;

import com.brinedor.wiw.activity.TWiwActivity;
import com.brinedor.wiw.view.TWiwTextCenterView;

/**
 * The typed text goes to the selected line of the strip; OK ends the editing.
 */
public class CustomTextInputListener implements TextInputListener {
    final TWiwActivity activity;

    public CustomTextInputListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String text) {
        TWiwTextCenterView view = activity.textCenterView;
        if (text.equals(view.isBigTextSelected() ? view.strBig : view.strSmall)) {
            return;
        }
        if (view.isBigTextSelected()) {
            view.setStrBig(text);
        } else {
            view.setStrSmall(text);
        }
        // Typed text stays when the filter changes.
        TWiwActivity.setUseFixedText(activity, true);
        activity.hasPendingChange = true;
    }

    @Override
    public void onTextInputOk(String text) {
        TWiwActivity.callHideEditorViews(activity);
    }
}
