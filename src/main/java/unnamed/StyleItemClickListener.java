/*
 * Makes a size type current on the magazine filter bar when its button is tapped, then passes the
 * same type to the bar's fragment.
 */
package unnamed;

import android.view.View;

import com.calmedex.ResourceOnlineLibrary.compose.ObroRaType;
import com.obrora.activity.commonview.NewMagFilterActionBar;

/**
 * A size button of the magazine library: lists the templates of its size.
 */
public class StyleItemClickListener implements View.OnClickListener {
    /**
     * The bar whose curType and buttons this tap changes.
     */
    final NewMagFilterActionBar actionBar;
    final ObroRaType style;

    public StyleItemClickListener(NewMagFilterActionBar actionBar, ObroRaType style) {
        this.actionBar = actionBar;
        this.style = style;
    }

    @Override
    public void onClick(View v) {
        actionBar.curType = style;
        actionBar.deSelectedButtons();
        // The fragment may not exist yet. In that case only the bar's own state changes.
        if (actionBar.mFragment != null) {
            actionBar.mFragment.setCurType(style);
        }
    }
}
