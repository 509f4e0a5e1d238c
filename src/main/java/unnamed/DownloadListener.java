package unnamed;

/**
 * Hears of a text background's download (FontTextManager).
 */
public interface DownloadListener extends OnlineResDownloader.Callback {
}
