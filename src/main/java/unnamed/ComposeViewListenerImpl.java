/*
 * Passes the caption view's text-editing events to ProEditZongYiActivity. Showing input can first
 * slide up a font-download tip, then fills the activity's text input view, shows the keyboard
 * container and raises the keyboard on the activity's edit text. Hiding closes the input panel and
 * moves the layout back to offset 0.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;
import com.brinedor.fotoproedit.model.FontInfo;
import com.garrodor.amazingphotoeditor.R;

/**
 * Opens the input bar over the keyboard for a tapped label, first offering its font for download
 * when the device lacks it, and closes it again.
 */
public class ComposeViewListenerImpl implements ComposeViewListener {
    final ProEditZongYiActivity activity;

    public ComposeViewListenerImpl(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showTextInput(FontInfo fontInfo, boolean needDownload, String text, int maxLength) {
        // The download tip appears only when a download is needed and a font is given; currentFont
        // records which font the tip refers to.
        if (needDownload && fontInfo != null) {
            activity.currentFont = fontInfo;
            activity.fontDownloadTipView.setDisplayName(fontInfo.displayName);
            activity.fontDownloadTipView.setSize(fontInfo.size);
            ProEditZongYiActivity.animateViewFor(activity, activity.fontDownloadTipView, R.anim.push_up_in, 300, true);
        }
        // The visible flag is set and the pending-hide flag cleared before the text and keyboard
        // are shown.
        activity.textInputVisible = true;
        ProEditZongYiActivity.setPendingHide(activity, false);
        activity.textInputView.setDisplayText(text);
        activity.textInputView.setMaxLength(maxLength);
        // A maxLength of 0 or less turns the length limit off; any positive value turns it on.
        activity.textInputView.setTextInputViewWithMaxLimite(maxLength > 0);
        ProEditZongYiActivity.getKeyboardContainer(activity).setVisibility(View.VISIBLE);
        ProEditZongYiActivity.showKeyboardFor(activity, ProEditZongYiActivity.getEditText(activity));
    }

    @Override
    public void hideTextInput() {
        activity.hideInputPanel();
        // Once the panel is hidden, the layout is moved back to offset 0, with the same 300 value
        // used when the font tip slides in.
        ProEditZongYiActivity.adjustLayoutFor(activity, 0, 300, true);
    }

    @Override
    public void onLabelBorderVisibilityChanged(boolean visible) {
    }
}
