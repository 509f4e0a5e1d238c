package unnamed;

/**
 * The two buttons of the font download tip (TCustomFontDownloadTipView).
 */
public interface FontDownloadListener {
    void onFontDownloadOk();

    void onFontDownloadCancel();
}
