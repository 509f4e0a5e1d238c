package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brinedor.fotoproedit.activity.tagtag.TagResourceOnlineLibraryView;
import com.calmedex.ResourceOnlineLibrary.activity.NewMaterialListFragement;
import com.calmedex.model.res.TResInfo;

/**
 * Hears that a share has been done. In the online material grid, the share unlocks the material
 * the user tapped, which is then downloaded.
 */
public class ShareReceiver extends BroadcastReceiver {
    private NewMaterialListFragement materialList;
    private TagResourceOnlineLibraryView tagLibraryView;

    public ShareReceiver(NewMaterialListFragement materialList) {
        this.materialList = materialList;
    }

    /** In the online tag library, the share unlocks the tag being downloaded. */
    public ShareReceiver(TagResourceOnlineLibraryView tagLibraryView) {
        this.tagLibraryView = tagLibraryView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (tagLibraryView != null && tagLibraryView.downloadInfo != null) {
            tagLibraryView.download(tagLibraryView.downloadInfo);
        }
        if (materialList != null && "ACTION_MAG_MATERIAL_SHARETOWECHAT".equals(intent.getAction())) {
            TResInfo info = NewMaterialListFragement.getSelectedInfo(materialList);
            Log.v(NewMaterialListFragement.getTag(materialList), "shared, downloading " + info);
            if (info != null) {
                NewMaterialListFragement.downloadByTypeFor(materialList, info);
            }
        }
    }
}
