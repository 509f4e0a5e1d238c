package unnamed;

import com.brinedor.fotoproedit.model.FontInfo;

/**
 * Hears of the caption view's text editing: a label tapped for input (with its font when that must
 * be downloaded first), input closed, and the label outline shown or hidden.
 */
public interface ComposeViewListener {
    void showTextInput(FontInfo fontInfo, boolean needDownload, String text, int maxLength);

    void hideTextInput();

    void onLabelBorderVisibilityChanged(boolean visible);
}
