/*
 * Keeps one shared instance. build turns a downloaded folder into a network
 * TPhotoFreeComposeStyleInfo that carries the listing's fields and resId, and install hands a
 * material to the free compose style manager.
 */
package unnamed;

import android.graphics.RectF;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;
import com.calmedex.model.res.TResInfo;

import java.io.File;

/**
 * Downloads a square free-collage background: icon.png, bg.png and an optional foreground fg.png.
 */
public class FreeStyleDownloader extends OnlineResDownloader {
    /**
     * The square instance uses the FILTER_FRAME folder type; subclasses pass their own folder type
     * through the protected constructor.
     */
    private static final FreeStyleDownloader instance = new FreeStyleDownloader(EOnlineResType.FILTER_FRAME);

    protected FreeStyleDownloader(EOnlineResType folderType) {
        super(folderType);
    }

    public static FreeStyleDownloader getInstance() {
        return instance;
    }

    @Override
    protected Object build(TResInfo info, File folder) {
        TPhotoFreeComposeStyleInfo style = new TPhotoFreeComposeStyleInfo();
        copyListing(info, style, folder);
        style.uid = info.resId;
        style.setResType(EResType.NETWORK);
        style.icon = file(folder, "icon.png");
        style.backgroundImageURL = file(folder, "bg.png");
        style.forgroundFrameurl = file(folder, "fg.png");
        style.margin = new RectF(3, 3, 3, 3);
        style.isAvailable = true;
        // Only the background path is checked. A null background yields no style, while a null
        // icon or foreground path still yields one.
        return style.backgroundImageURL == null ? null : style;
    }

    @Override
    protected void install(Object material) {
        AnalyticsTracker.getInstance().getFreeComposeStyleManager().filterDownloadFinished(material);
    }
}
