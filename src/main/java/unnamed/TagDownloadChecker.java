/*
 * Checks whether a tag is installed by asking TTagManager for a tag with the same resource id and
 * tag type id. The context is not kept.
 */
package unnamed;

import android.content.Context;

import com.brinedor.fotoproedit.activity.tagtag.TTagInfo;
import com.brinedor.fotoproedit.activity.tagtag.TTagManager;

/**
 * Whether an online tag is installed already.
 */
public class TagDownloadChecker {
    private final TTagInfo tagInfo;

    public TagDownloadChecker(Context context, TTagInfo tagInfo) {
        this.tagInfo = tagInfo;
    }

    public boolean isDownloaded() {
        // A null lookup means the tag is not installed.
        return TTagManager.instance().getTagInfoByResId(tagInfo.resId, tagInfo.tagTypeId) != null;
    }
}
