package unnamed;

import com.brinedor.fotoproedit.activity.font.FontOnlineInfo;

/**
 * A text background chosen in a background grid, or "More" asked for the online backgrounds.
 */
public interface OnBgItemListener {
    void onBgItemClicked(FontOnlineInfo info);

    void onMoreClicked();
}
