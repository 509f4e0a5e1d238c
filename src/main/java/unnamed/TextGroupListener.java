package unnamed;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * A picked preset pair replaces both lines and stays when the filter changes.
 */
public class TextGroupListener implements TextGroupCallback {
    final TWiwActivity activity;

    public TextGroupListener(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextGroupSelected(TextGroupItem item) {
        activity.textCenterView.setContentText(item.bigText, item.smallText);
        TWiwActivity.setUseFixedText(activity, true);
        activity.customTextInput.setDisplayText(activity.textCenterView.isBigTextSelected() ? item.bigText : item.smallText);
    }
}
