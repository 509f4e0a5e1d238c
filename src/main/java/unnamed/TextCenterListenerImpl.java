package unnamed;

import android.view.View;

import com.brinedor.wiw.activity.TWiwActivity;
import com.brinedor.wiw.view.TWiwTextCenterView;

/**
 * A tapped line of the strip is edited: the keyboard, the button row and the preset list show, and
 * the input holds the line's text.
 */
public class TextCenterListenerImpl implements TextCenterCallback {
    final TWiwActivity activity;

    public TextCenterListenerImpl(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(TWiwTextCenterView view, boolean isBigText) {
        activity.isEditingText = true;
        activity.curTextBottom = TWiwActivity.getTextBottom(activity);
        TWiwActivity.getKeyboardContainer(activity).setVisibility(View.VISIBLE);
        activity.buttonFrame.setVisibility(View.VISIBLE);
        activity.textGroupList.setVisibility(View.VISIBLE);
        activity.customTextInput.setDisplayText(isBigText ? view.strBig : view.strSmall);
        TWiwActivity.callShowKeyboard(activity, TWiwActivity.getTextEditor(activity));
    }
}
