/*
 * Keeps at most one selected icon per page. The page's current item is unselected before this icon
 * takes its place as mCurSelectedItem.
 */
package unnamed;

import android.view.View;

import com.calmedex.view.compose2.StatusImageView;
import com.calmedex.view.compose2.link.LinkStyleOnPageView;
import com.garrodor.amazingphotoeditor.link.model.TPhotoLinkComposeInfo;

/**
 * A strip layout icon of a link style page: marks it and reports its layout.
 */
public class ItemClickListener3 implements View.OnClickListener {
    final LinkStyleOnPageView page;
    final StatusImageView icon;

    public ItemClickListener3(LinkStyleOnPageView page, StatusImageView icon) {
        this.page = page;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        // The current item is null before the first tap on the page.
        if (page.mCurSelectedItem != null) {
            page.mCurSelectedItem.setIsSelected(false);
        }
        page.mCurSelectedItem = icon;
        icon.setIsSelected(true);
        // The listener is optional; the selection changes even when there is none.
        if (page.listener != null) {
            // The icon's tag must hold a TPhotoLinkComposeInfo, or the cast throws.
            page.listener.onItemSelected((TPhotoLinkComposeInfo) icon.getTag());
        }
    }
}
