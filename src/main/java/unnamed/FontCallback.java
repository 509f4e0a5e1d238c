/*
 * Serves both as the font list's callback and as the download callback. A font already on the
 * device is applied at once. Otherwise the font is remembered on the activity and a preview dialog
 * opens with this object as its listener, so the download result comes back here.
 */
package unnamed;

import android.graphics.Typeface;

import com.brinedor.fotoproedit.manager.TCustomFontManager;
import com.brinedor.fotoproedit.model.FontInfo;
import com.brinedor.fotoproedit.view.ui.FontPreViewDialog;
import com.brinedor.wiw.activity.TWiwActivity;

/**
 * A tapped font sets the selected line of the word-in-word strip; a font not yet on the device is
 * previewed first and set once it is downloaded.
 */
public class FontCallback implements FontViewCallback, FontDownloader.Callback {
    final TWiwActivity activity;

    public FontCallback(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFontSelected(FontInfo font) {
        TCustomFontManager fonts = TCustomFontManager.getInstance();
        if (fonts.isFontExsitByFontInfo(font)) {
            apply(fonts.getFontTypefaceWithFont(font));
            return;
        }
        // The remembered font lets onFontDownloaded skip a finished download whose font is no
        // longer the last one picked.
        TWiwActivity.setFontInfo(activity, font);
        FontPreViewDialog dialog = new FontPreViewDialog(activity, font, this);
        TWiwActivity.setFontPreviewDialog(activity, dialog);
        dialog.show();
    }

    @Override
    public void onFontDownloaded(FontInfo font, Typeface typeface) {
        // Fonts are compared by reference, so only the FontInfo object picked last is applied. The
        // preview dialog closes either way.
        if (font == TWiwActivity.getFontInfo(activity)) {
            apply(typeface);
        }
        TWiwActivity.getFontPreviewDialog(activity).dismiss();
    }

    @Override
    public void onFontDownloadFailed(FontInfo font) {
        TWiwActivity.getFontPreviewDialog(activity).dismiss();
    }

    private void apply(Typeface typeface) {
        // The typeface goes to whichever line is selected, the big one or the small one.
        if (activity.textCenterView.isBigTextSelected()) {
            activity.textCenterView.setBigTextTypeface(typeface);
        } else {
            activity.textCenterView.setSmallTextTypeface(typeface);
        }
    }
}
