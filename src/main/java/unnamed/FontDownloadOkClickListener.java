/*
 * The OK button of the font download tip, passed on to the tip's listener when one is set.
 */
package unnamed;

import android.view.View;

import com.brinedor.global.TCustomFontDownloadTipView;

public class FontDownloadOkClickListener implements View.OnClickListener {
    final TCustomFontDownloadTipView view;

    public FontDownloadOkClickListener(TCustomFontDownloadTipView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.lisener != null) {
            view.lisener.onFontDownloadOk();
        }
    }
}
