package unnamed;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/**
 * OK on the input bar puts the text into the caption's label, puts the photo back in place and
 * closes the keyboard; the panel goes once the keyboard has closed.
 */
public class TextInputListenerImpl implements TextInputListener {
    final ProEditZongYiActivity activity;

    public TextInputListenerImpl(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String text) {
    }

    @Override
    public void onTextInputOk(String text) {
        activity.composeView.setTextInputFinished(text);
        ProEditZongYiActivity.adjustLayoutFor(activity, 0, 300, true);
        ProEditZongYiActivity.setPendingHide(activity, true);
        ProEditZongYiActivity.forceHideKeyboardFor(activity);
    }
}
