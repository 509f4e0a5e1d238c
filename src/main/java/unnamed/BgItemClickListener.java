/*
 * Handles taps in the online text-background list. An item starts a download through the
 * FontTextManager instance, which reports to the view's downloadListener. The "more" entry does
 * nothing.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.font.FontOnlineInfo;
import com.brinedor.fotoproedit.activity.font.FontTOnlineBgView;
import com.brinedor.fotoproedit.activity.font.FontTextManager;

/**
 * A tap on an online text background downloads it.
 */
public class BgItemClickListener implements OnBgItemListener {
    final FontTOnlineBgView view;

    public BgItemClickListener(FontTOnlineBgView view) {
        this.view = view;
    }

    @Override
    public void onBgItemClicked(FontOnlineInfo info) {
        FontTextManager.instance().download(info, view.downloadListener);
    }

    @Override
    public void onMoreClicked() {
    }
}
