package unnamed;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.model.res.TResInfo;

import java.io.File;

/**
 * Downloads a lighting filter and unpacks it into its folder (folderName of the entry). The
 * lighting filter manager, which installs it, belongs to the lighting editor.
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
        info.folderName = folder.getName();
        return info;
    }

    @Override
    protected void install(Object material) {
    }
}
