package unnamed;

import com.brinedor.fotoproedit.activity.tagtag.TTagInfo;
import com.brinedor.fotoproedit.activity.tagtag.TTagManager;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.model.res.TResInfo;

import java.io.File;

/**
 * Downloads an online tag: its zip holds taginfo.txt and the images it names. The tag keeps the
 * listed rid (800 and above, so its images are read from files) and type, and joins the front of
 * its category, which is saved.
 */
public class TagDownloadManager extends OnlineResDownloader {
    private static final TagDownloadManager instance = new TagDownloadManager();

    private TagDownloadManager() {
        super(EOnlineResType.TAG);
    }

    public static TagDownloadManager getInstance() {
        return instance;
    }

    @Override
    protected Object build(TResInfo info, File folder) {
        TTagInfo tagInfo = TTagManager.instance().parseLocalFile(folder.getPath(), false);
        if (tagInfo == null || !TTagManager.instance().isAvilable(tagInfo)) {
            return null;
        }
        tagInfo.resId = info.resId;
        tagInfo.tagTypeId = ((TTagInfo) info).tagTypeId;
        return tagInfo;
    }

    @Override
    protected void install(Object material) {
        TTagManager manager = TTagManager.instance();
        manager.addTagInfoByTypeId((TTagInfo) material);
        manager.savepositionTagArraysToDataFile();
        manager.savemodernTagArraysToDataFile();
        manager.savecoolTagArraysToDataFile();
        manager.saveanimalTagArraysToDataFile();
        manager.saveobjectTagArraysToDataFile();
        manager.savefoodTagArraysToDataFile();
        manager.saveholidayTagArraysToDataFile();
    }
}
