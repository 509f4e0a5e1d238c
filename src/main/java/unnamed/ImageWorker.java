package unnamed;

import android.content.Context;

import com.brinedor.fotoproedit.activity.zimu.TZiMuInfoManager;
import com.brinedor.fotoproedit.activity.zimu.TZiMuResInfo;

import java.io.File;

/**
 * Loads caption thumbnails: a downloaded caption's icon from its folder, any other material's
 * icon from its address.
 */
public class ImageWorker extends CollectionImageWorker {

    public ImageWorker(Context context, int imageSize) {
        super(context, imageSize);
    }

    @Override
    protected String getImageSource(Object data) {
        if (data instanceof TZiMuResInfo && ((TZiMuResInfo) data).folderName != null) {
            TZiMuResInfo info = (TZiMuResInfo) data;
            return new File(TZiMuInfoManager.getInstance().getFileCache().getDir(), info.folderName + "/" + info.icon).getPath();
        }
        return super.getImageSource(data);
    }
}
