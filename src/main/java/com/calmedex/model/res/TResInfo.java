package com.calmedex.model.res;

import unnamed.PrefsHelper;

/**
 * Common data of a material, bundled or online; stored with Gson by the managers.
 */
public class TResInfo {
    public int resId;
    public String name;
    public String icon;
    /** Folder of a downloaded material inside its type's download folder. */
    public String folderName;
    public String zipUrl;
    public String dlUrl;
    public String previewUrl;
    public String version;
    public String shareStyleID;
    public String otherAppStoreId;
    /** A bundled entry that the code turns into an online placeholder, or its download. */
    public boolean isLocalOnlineRes;
    public boolean isDownloading;
    public boolean needSharing;
    public boolean needReviewing;
    /** Listed before the others. */
    public boolean shouldFirst;
    public WXDLShareInfo wxdlShareInfo;
    public SINADLShareInfo sinadlShareInfo;
    private EResType resType;

    public EResType getResType() {
        return resType;
    }

    public void setResType(EResType resType) {
        this.resType = resType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isShouldFirst() {
        return shouldFirst;
    }

    /** The user has already shared this material to unlock it. */
    public boolean hasSharedInfo() {
        return PrefsHelper.isShareRecorded(this);
    }
}
