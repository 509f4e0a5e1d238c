package unnamed;

import android.graphics.Typeface;
import android.os.AsyncTask;

import com.brinedor.fotoproedit.manager.TCustomFontManager;
import com.brinedor.fotoproedit.model.FontInfo;

import java.io.File;
import java.io.IOException;

/**
 * Downloads a font's zip (FontInfo.fontUrl) in the background and unpacks it into the fonts folder
 * of TCustomFontManager, where the font then lies under its fontFileName. The callback hears on
 * the UI thread, with the font's typeface.
 */
public class FontDownloader extends AsyncTask<Void, Void, Typeface> {

    /** Hears of one font download, on the UI thread. */
    public interface Callback {
        void onFontDownloaded(FontInfo font, Typeface typeface);

        void onFontDownloadFailed(FontInfo font);
    }

    private final FontInfo font;
    private final Callback callback;

    private FontDownloader(FontInfo font, Callback callback) {
        this.font = font;
        this.callback = callback;
    }

    public static void download(FontInfo font, Callback callback) {
        new FontDownloader(font, callback).executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    @Override
    protected Typeface doInBackground(Void... params) {
        TCustomFontManager fonts = TCustomFontManager.getInstance();
        try {
            // Some of the catalogue's addresses hold spaces (the font's file name).
            OnlineResDownloader.unzip(font.fontUrl.replace(" ", "%20"), new File(fonts.getRootDic(), "fonts"));
        } catch (IOException e) {
            return null;
        }
        return fonts.getFontTypefaceWithFont(font);
    }

    @Override
    protected void onPostExecute(Typeface typeface) {
        if (typeface == null) {
            callback.onFontDownloadFailed(font);
        } else {
            callback.onFontDownloaded(font, typeface);
        }
    }
}
