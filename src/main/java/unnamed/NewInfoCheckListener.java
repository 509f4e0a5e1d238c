/*
 * Reacts only when the reported resource type matches the type the background view shows. On a
 * match it swaps the library button's drawable.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.service.material.TComposeFreeStyleManager.FreeComposeType;
import com.calmedex.view.compose2.Compose2FreeBgView;
import com.garrodor.amazingphotoeditor.R;

/**
 * Marks the library button of the background pages when the server has new backgrounds of their
 * shape.
 */
public class NewInfoCheckListener implements ResUpdateManager.Listener {
    final Compose2FreeBgView bgView;

    public NewInfoCheckListener(Compose2FreeBgView bgView) {
        this.bgView = bgView;
    }

    @Override
    public void onNewResources(EOnlineResType type) {
        // COMPOSE_11 maps to FREE_COLLAGE_STYLE, and any other compose type maps to
        // FREE_RECT_COLLAGE_STYLE. For example, a FREE_RECT_COLLAGE_STYLE report on a COMPOSE_11
        // view changes nothing.
        EOnlineResType shown = bgView.getFreeComposeType() == FreeComposeType.COMPOSE_11 ? EOnlineResType.FREE_COLLAGE_STYLE
                : EOnlineResType.FREE_RECT_COLLAGE_STYLE;
        // A null button skips the mark. The drawable is never set back here.
        if (type == shown && bgView.btnLibrary != null) {
            bgView.btnLibrary.setBackgroundResource(R.drawable.btn_tab_library_new);
        }
    }
}
