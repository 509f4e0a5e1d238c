package com.calmedex.ResourceOnlineLibrary.lighting;

import android.content.Intent;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.FileManager;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.MaterialTypeUtils;

/**
 * The installed lighting filters: the downloaded ones, newest first, then the built-in ones in
 * assets/lighting/NAME (icon.png, light.png). A filter's filterName is the path of its light image,
 * an asset path or a downloaded file, which ImageGLSurfaceView lays over the photo. The downloaded
 * ones are archived as JSON.
 */
public class TLightingFilterManager {

    private static final String[] BUILT_IN = {"glow", "dusk"};

    private final List<TImageFilterInfo> filters = new ArrayList<TImageFilterInfo>();

    public TLightingFilterManager() {
        Object archived = FileManager.getInstance().unarchiveFilterManger(EOnlineResType.LIGHT_FILTER);
        if (archived != null) {
            filters.addAll(Arrays.asList(new Gson().fromJson((String) archived, TImageFilterInfo[].class)));
        }
        for (String name : BUILT_IN) {
            TImageFilterInfo info = new TImageFilterInfo(name, "lighting/" + name + "/light.png");
            info.icon = "lighting/" + name + "/icon.png";
            info.setResType(EResType.ASSET);
            filters.add(info);
        }
    }

    public List<TImageFilterInfo> getAllItems() {
        return filters;
    }

    /** Names are compared ignoring case, as the light strip compares them. */
    public boolean isExistInfoByName(String name) {
        for (TImageFilterInfo info : filters) {
            if (info.name.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    public TImageFilterInfo getInfoByResId(int resId) {
        for (TImageFilterInfo info : filters) {
            if (info.getResType() == EResType.NETWORK && info.resId == resId) {
                return info;
            }
        }
        return null;
    }

    /** The downloaded filters, which the manage screen lists and may delete. */
    public List<TImageFilterInfo> netMaterials() {
        List<TImageFilterInfo> infos = new ArrayList<TImageFilterInfo>();
        for (TImageFilterInfo info : filters) {
            if (info.getResType() == EResType.NETWORK) {
                infos.add(info);
            }
        }
        return infos;
    }

    /** Installs a downloaded filter in front, in place of an older download of it. */
    public void filterDownloadFinished(TImageFilterInfo info) {
        filters.remove(getInfoByResId(info.resId));
        info.setResType(EResType.NETWORK);
        filters.add(0, info);
        archiveAndTell("ACTION_MATERIAL_ADDED", info);
    }

    public void deleteInfo(TResInfo resInfo) {
        TImageFilterInfo info = getInfoByResId(resInfo.resId);
        if (info != null) {
            filters.remove(info);
            DensityUtil.deleteFile(new File(FileManager.getInstance().fileCache(EOnlineResType.LIGHT_FILTER).getDir(), info.folderName));
            archiveAndTell("ACTION_MATERIAL_REMOVE", info);
        }
    }

    private void archiveAndTell(String action, TImageFilterInfo info) {
        FileManager.getInstance().archiveFilterManger(EOnlineResType.LIGHT_FILTER, new Gson().toJson(netMaterials()));
        Intent intent = new Intent(action);
        intent.putExtra("TYPE_MATERIAL", MaterialTypeUtils.getMaterialType(EOnlineResType.LIGHT_FILTER));
        intent.putExtra("RESID_MATERIAL", info.resId);
        CalmedexApplication.appContext.sendBroadcast(intent);
    }
}
