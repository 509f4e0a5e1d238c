/*
 * A single shared OnlineResDownloader for captions. Each caption goes in a folder named after its
 * resId under the caption cache directory. It is loaded back from that folder and added to the
 * caption manager unless its resId is already there.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.zimu.TZiMuInfoManager;
import com.brinedor.fotoproedit.activity.zimu.TZiMuResInfo;
import com.calmedex.model.res.TResInfo;

import java.io.File;

/**
 * Downloads a caption into the caption store's folder, in a folder named after its resId (see
 * ResInfoLoader), and adds it to TZiMuInfoManager.
 */
public class ResDownloader extends OnlineResDownloader {
    private static final ResDownloader instance = new ResDownloader();

    private ResDownloader() {
        super(null);
    }

    public static ResDownloader getInstance() {
        return instance;
    }

    @Override
    protected File folder(TResInfo info) {
        return new File(TZiMuInfoManager.getInstance().getFileCache().getDir(), String.valueOf(info.resId));
    }

    @Override
    protected Object build(TResInfo info, File folder) {
        // The folder's parent is the cache directory, so loadInfo resolves dir/resId back to this
        // same folder; an unreadable caption comes back as null.
        TZiMuResInfo caption = ResInfoLoader.loadInfo(folder.getParentFile(), info.resId);
        if (!TZiMuInfoManager.getInstance().isAvilable(caption)) {
            return null;
        }
        copyListing(info, caption, folder);
        return caption;
    }

    @Override
    protected void install(Object material) {
        TZiMuResInfo caption = (TZiMuResInfo) material;
        // Checking by resId first keeps a repeated download from adding the same caption to the
        // manager twice.
        if (!TZiMuInfoManager.getInstance().isInfoExistById(caption.resId)) {
            TZiMuInfoManager.getInstance().addNewZiMuInfo(caption);
        }
    }
}
