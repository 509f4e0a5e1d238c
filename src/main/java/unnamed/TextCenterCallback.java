package unnamed;

import com.brinedor.wiw.view.TWiwTextCenterView;

/**
 * Hears of a tap on a line of the word-in-word strip: the big line, or the small one set into it.
 */
public interface TextCenterCallback {
    void onTextSelected(TWiwTextCenterView view, boolean isBigText);
}
