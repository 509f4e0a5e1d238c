/*
 * Turns a downloaded border folder into a TBorderRes and passes it to the border manager. build
 * copies the listing fields, marks the border NETWORK and points each piece at its file in the
 * folder. It returns null when the manager rejects the border. install passes whatever build
 * produced to the manager's filterDownloadFinished.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;

import java.io.File;

/**
 * Downloads a border: icon.png, the edges l, r, t, b and the corners l-t, r-t, l-b, r-b (.png).
 * The photo's inset is the size of the top left corner.
 */
public class BorderDownloader extends OnlineResDownloader {
    private static final BorderDownloader instance = new BorderDownloader();

    private BorderDownloader() {
        super(EOnlineResType.BORDER);
    }

    public static BorderDownloader getInstance() {
        return instance;
    }

    @Override
    protected Object build(TResInfo info, File folder) {
        TBorderRes border = new TBorderRes();
        copyListing(info, border, folder);
        border.setResType(EResType.NETWORK);
        border.setIcon(file(folder, "icon.png"));
        border.setLeftUri(file(folder, "l.png"));
        border.setRightUri(file(folder, "r.png"));
        border.setTopUri(file(folder, "t.png"));
        border.setBottomUri(file(folder, "b.png"));
        border.setLeftTopCornorUri(file(folder, "l-t.png"));
        border.setRightTopCornorUri(file(folder, "r-t.png"));
        border.setLeftBottomCornorUri(file(folder, "l-b.png"));
        border.setRightBottomCornorUri(file(folder, "r-b.png"));
        // A border the manager does not accept is dropped here, before any file is measured.
        if (!AnalyticsTracker.getInstance().getBorderManager().isAvilable(border)) {
            return null;
        }
        // Only the bounds are decoded, so no pixels are loaded. If the corner file does not
        // decode, outWidth and outHeight are -1 and become the inset.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(border.getLeftTopCornorUri(), options);
        border.setInnerPx(options.outWidth);
        border.setInnerPy(options.outHeight);
        return border;
    }

    @Override
    protected void install(Object material) {
        AnalyticsTracker.getInstance().getBorderManager().filterDownloadFinished(material);
    }
}
