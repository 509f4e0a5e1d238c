package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brinedor.fotoproedit.activity.tagtag.TagResourceOnlineLibraryView;
import com.calmedex.ResourceOnlineLibrary.activity.NewMaterialListFragement;
import com.calmedex.model.res.TResInfo;
import com.garrodor.amazingphotoeditor.NewPhotoShareActivity;
import com.garrodor.amazingphotoeditor.wxapi.WXEntryActivity;

/**
 * Hears that a share has been done. In the online material grid, the share unlocks the material
 * the user tapped, which is then downloaded. On the share screen, WeChat's result ends the progress
 * dialog, and a WeChat or Moments share done gets its completion dialog.
 */
public class ShareReceiver extends BroadcastReceiver {
    private NewMaterialListFragement materialList;
    private TagResourceOnlineLibraryView tagLibraryView;
    private NewPhotoShareActivity shareActivity;

    public ShareReceiver(NewMaterialListFragement materialList) {
        this.materialList = materialList;
    }

    /** In the online tag library, the share unlocks the tag being downloaded. */
    public ShareReceiver(TagResourceOnlineLibraryView tagLibraryView) {
        this.tagLibraryView = tagLibraryView;
    }

    public ShareReceiver(NewPhotoShareActivity shareActivity) {
        this.shareActivity = shareActivity;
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
        if (shareActivity != null && WXEntryActivity.ACTION.equals(intent.getAction())) {
            shareActivity.dismissProcessDialog();
            if (intent.getIntExtra(WXEntryActivity.ERROR_CODE, -1) == 0) {
                if ("sync_wechat".equals(shareActivity.mSelectItemName)) {
                    shareActivity.selectSahreInfo = shareActivity.wechatShareInfo;
                } else if ("sync_moment".equals(shareActivity.mSelectItemName)) {
                    shareActivity.selectSahreInfo = shareActivity.wxMomentsShareInfo;
                }
                shareActivity.showShareDialog();
            }
        }
    }
}
