package unnamed;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.TResInfo;

import java.io.File;

/**
 * Downloads a lighting filter: icon.png and light.png, the light image laid over the photo, which
 * is the filter's filterName. It is installed in the lighting filter manager.
 */
public class LightFilterDownloader extends OnlineResDownloader {
    private static final LightFilterDownloader instance = new LightFilterDownloader();

    private LightFilterDownloader() {
        super(EOnlineResType.LIGHT_FILTER);
    }

    public static LightFilterDownloader getInstance() {
        return instance;
    }

    @Override
    protected Object build(TResInfo info, File folder) {
        TImageFilterInfo filter = new TImageFilterInfo(info.name, file(folder, "light.png"));
        copyListing(info, filter, folder);
        filter.icon = file(folder, "icon.png");
        return filter.filterName == null ? null : filter;
    }

    @Override
    protected void install(Object material) {
        AnalyticsTracker.getInstance().getFilterManager().filterDownloadFinished((TImageFilterInfo) material);
    }
}
