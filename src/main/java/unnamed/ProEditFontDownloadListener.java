package unnamed;

import android.graphics.Typeface;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;
import com.brinedor.fotoproedit.model.FontInfo;
import com.garrodor.amazingphotoeditor.R;

/**
 * The caption screen's font tip: OK downloads the label's font and, once it is there, reopens the
 * label's input with it; cancel, or a failed download, only hides the tip.
 */
public class ProEditFontDownloadListener implements FontDownloadListener, FontDownloader.Callback {
    final ProEditZongYiActivity activity;

    public ProEditFontDownloadListener(ProEditZongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFontDownloadOk() {
        FontDownloader.download(activity.currentFont, this);
    }

    @Override
    public void onFontDownloadCancel() {
        hideTip();
    }

    @Override
    public void onFontDownloaded(FontInfo font, Typeface typeface) {
        activity.composeView.setFontDownloadFinished(typeface);
        hideTip();
    }

    @Override
    public void onFontDownloadFailed(FontInfo font) {
        hideTip();
    }

    private void hideTip() {
        ProEditZongYiActivity.animateViewFor(activity, activity.fontDownloadTipView, R.anim.push_up_out, 300, false);
    }
}
