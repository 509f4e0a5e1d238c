package unnamed;

import com.brinedor.fotoproedit.activity.font.FontOnlineInfo;

/**
 * The host of the online text backgrounds: back pressed, or a background downloaded.
 */
public interface OnlineBgListener {
    void onBackClicked();

    void onBgDownloaded(FontOnlineInfo info);
}
