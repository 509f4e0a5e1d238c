/*
 * Keeps one in-memory list of picture-in-picture scene entries. It loads the list from a JSON
 * archive held by FileManager and falls back to built-in definitions when that archive yields
 * nothing. The constructor runs unarchiveByModel1, then either checkResInfos or configInfosModel1,
 * then repairInfos, so a saved list is merged with the built-in entries and known online scenes
 * get a resource id and a zip link. Every lookup, add and replace works on arrayModel1, which
 * MutableInfoArrayWithCatalog hands out as the live list for any catalog and mode.
 * filterDownloadFinished installs downloads and deleteInfo removes them; both rewrite the archive
 * through archiveByModel1 and send a broadcast intent, and names are matched case-insensitively
 * throughout.
 */
package com.calmedex.ResourceOnlineLibrary.pip;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.FileManager;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.EResProcessType;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;
import com.calmedex.pip.model.TDFSceneInfo;
import com.calmedex.piprender.ESceneCatalog;
import com.calmedex.piprender.ESceneMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.MaterialTypeUtils;
import unnamed.SceneInfoListType;

public class PipResourceManager {
    private final static String TAG = "PipResourceManager";

    /**
     * The single list of scene entries for every catalog and mode. unarchiveByModel1 replaces it
     * wholesale, and its order matters to infoAtIndex, getFirstLocalInfo and the insert-at-front
     * in installSceneInfo.
     */
    List<TDFSceneInfo> arrayModel1 = new ArrayList<TDFSceneInfo>();

    /**
     * Order matters here: unarchiveByModel1 must run first because it may replace arrayModel1. If
     * the load left the list empty (no archive, a JSON null or a parse failure), the built-in
     * entries are created from scratch; otherwise invalid saved entries are pruned. repairInfos
     * runs last so it sees entries from either path.
     */
    public PipResourceManager() {
        unarchiveByModel1();
        if (arrayModel1 != null && arrayModel1.size() != 0) {
            checkResInfos();
        } else {
            // Starts from an empty list, so the built-in definitions become the whole catalog.
            arrayModel1 = new ArrayList<TDFSceneInfo>();
            configInfosModel1();
        }
        repairInfos();
    }

    /**
     * An entry counts as usable only when it has a scene size, a frame rectangle and a non-empty
     * frame path; icon and mask are not checked. The built-in ONLINE placeholders fail this, for
     * example "umbrella" from configInfosModel1 has a null frame path.
     */
    public boolean isAvilable(TDFSceneInfo info) {
        if (info == null ||
                info.sceneSize == null ||
                info.frameRect == null ||
                info.framePath == null ||
                info.framePath.length()<=0)
            return false;
        return true;
    }

    /**
     * Drops entries that fail isAvilable, then re-runs configInfosModel1. Because addInfoToCatalog
     * replaces by name, built-in defaults overwrite saved entries with the same name (downloaded
     * ones stay) and missing defaults are appended.
     */
    private void checkResInfos() {
        if (arrayModel1 == null || arrayModel1.size() <= 0)
            return;
        // Invalid entries are collected first and removed after the loop, because removing while
        // indexing forward would skip the element that follows each removal.
        List<TDFSceneInfo> arrayInvalid = new ArrayList<TDFSceneInfo>();
        for (int i = 0; i < arrayModel1.size(); i ++) {
            TDFSceneInfo info = arrayModel1.get(i);
            if(!isAvilable(info)){
                arrayInvalid.add(info);
            }
        }
        if (arrayInvalid.size() > 0) {
            try{
                Toast.makeText(CalmedexApplication.appContext,"check pip res",Toast.LENGTH_SHORT);
            }catch (Exception e)
            {

            }

            // removeAll matches with equals on TDFSceneInfo. configInfosModel1 then re-adds any
            // built-in name that was just removed, because that name is now missing from the list.
            arrayModel1.removeAll(arrayInvalid);
            configInfosModel1();
        }
    }

    /**
     * Only SCENE_MODE1 is stored; the catalog argument is ignored. A name already present
     * (trimmed, case-insensitive) replaces the old entry in place instead of adding a duplicate,
     * unless the old entry was downloaded (NETWORK), which stays.
     */
    protected void addInfoToCatalog(TDFSceneInfo info, ESceneCatalog catalog, ESceneMode mode) {
        if (mode == ESceneMode.SCENE_MODE1) {
            if (arrayModel1 == null)
                arrayModel1 = new ArrayList<TDFSceneInfo>();
            // getSceneInfoByName cannot return null on the next line, since isExistedByResName has
            // just matched the same name with the same trimmed comparison.
            if (isExistedByResName(info.name, mode)) {
                if (getSceneInfoByName(info.name, mode).getResType() != EResType.NETWORK)
                    replace(info, mode);
            } else
                arrayModel1.add(info);
        }
    }

    /**
     * Swaps the first entry whose name equals info.name ignoring case and keeps its position in
     * the list. Names are compared without trimming. Nothing changes if no entry matches, the list
     * is empty or the mode is not SCENE_MODE1.
     */
    public void replace(TDFSceneInfo info, ESceneMode mode) {
        if (info == null)
            return;
        if (mode == ESceneMode.SCENE_MODE1) {
            if (arrayModel1 == null || arrayModel1.size() <= 0)
                return;
            for (int i = 0; i < arrayModel1.size(); i ++) {
                TDFSceneInfo temp = arrayModel1.get(i);
                if (temp.name.equalsIgnoreCase(info.name)) {
                    arrayModel1.set(i, info);
                    return;
                }
            }
        }

    }

    /**
     * Both names are trimmed before a case-insensitive compare, so " Bottle " matches "bottle".
     * Any mode other than SCENE_MODE1 answers false, even though the same list serves every mode.
     */
    public boolean isExistedByResName(String name, ESceneMode mode) {
        if (name == null)
            return false;

        if (mode == ESceneMode.SCENE_MODE1) {
            if (arrayModel1 == null || arrayModel1.size() <= 0)
                return false;
            for (int i = 0; i < arrayModel1.size(); i ++) {
                TDFSceneInfo temp = arrayModel1.get(i);
                if (temp.name.trim().equalsIgnoreCase(name.trim()))
                    return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Returns the stored list element itself, so changing its fields changes the entry inside
     * arrayModel1. repairInfos depends on this, since it never writes anything back.
     */
    public TDFSceneInfo getSceneInfoByName(String name, ESceneMode mode) {
        if (name == null)
            return null;
        if (mode == ESceneMode.SCENE_MODE1) {
            if (arrayModel1 == null || arrayModel1.size() <= 0)
                return null;
            for (int i = 0; i < arrayModel1.size(); i ++) {
                TDFSceneInfo temp = arrayModel1.get(i);
                if (temp.name.trim().equalsIgnoreCase(name.trim()))
                    return temp;
            }
            return null;
        }
        return null;
    }

    /**
     * Ignores both arguments and returns the live arrayModel1, so callers such as installSceneInfo
     * and deleteInfo change the stored list directly.
     */
    public List<TDFSceneInfo> MutableInfoArrayWithCatalog(ESceneCatalog catalog, ESceneMode mode) {

        return arrayModel1;
    }

    /**
     * An index past the end falls back to the first entry. With 3 entries, index 3 gives 3 < 4 and
     * returns entry 0, while index 2 gives 3 < 3 false and returns entry 2. A negative index, or
     * an empty list, reaches list.get and throws IndexOutOfBoundsException.
     */
    public TDFSceneInfo infoAtIndex(int index, ESceneCatalog catalog, ESceneMode mode) {

        List<TDFSceneInfo> list = MutableInfoArrayWithCatalog(catalog, mode);
        if (list != null && list.size() < index + 1)
            return list.get(0);
        else
            return list.get(index);

    }


    /**
     * Walks the list in order and returns the first entry that is bundled (ASSET) or downloaded
     * (NETWORK, as filterDownloadFinished sets). It returns null when only ONLINE entries remain.
     */
    public TDFSceneInfo getFirstLocalInfo(ESceneCatalog catalog, ESceneMode mode) {
        List<TDFSceneInfo> arry = MutableInfoArrayWithCatalog(catalog, mode);
        Iterator<TDFSceneInfo> iterator = arry.iterator();
        while (iterator.hasNext()) {
            TDFSceneInfo info = iterator.next();
            if (info.getResType() == EResType.ASSET || info.getResType() == EResType.NETWORK)
                return info;

        }
        return null;
    }

    /**
     * Updates known built-in online scenes in place by name. An ASSET entry is turned into ONLINE
     * while other types keep their type, and each found entry gets a fixed resource id,
     * isLocalOnlineRes set to true and a zip link. Names missing from the list are skipped. The
     * pass that follows then drops ONLINE entries that still have no zip link.
     */
    private void repairInfos() {
        if (arrayModel1 != null) {
            TDFSceneInfo info_envelope = getSceneInfoByName("umbrella", ESceneMode.SCENE_MODE1);
            if (info_envelope != null) {
                if (info_envelope.getResType() == EResType.ASSET)
                    info_envelope.setResType(EResType.ONLINE);
                info_envelope.resId = 274;
                info_envelope.isLocalOnlineRes = true;
                info_envelope.zipUrl = "http://cdn.example/materials/32dfb9b8e247a1ef0b172ddadffe9a0b.fzip";
            }

            TDFSceneInfo info_diamonds = getSceneInfoByName("magnifier", ESceneMode.SCENE_MODE1);
            if (info_diamonds != null) {
                if (info_diamonds.getResType() == EResType.ASSET)
                    info_diamonds.setResType(EResType.ONLINE);
                info_diamonds.resId = 795;
                info_diamonds.isLocalOnlineRes = true;
                info_diamonds.zipUrl = "http://cdn.example/materials/b03229e3f356c73084b38bfd46718edd.fzip";
            }

            TDFSceneInfo info_explosion = getSceneInfoByName("film", ESceneMode.SCENE_MODE1);
            if (info_explosion != null) {
                if (info_explosion.getResType() == EResType.ASSET)
                    info_explosion.setResType(EResType.ONLINE);
                info_explosion.resId = 796;
                info_explosion.isLocalOnlineRes = true;
                info_explosion.zipUrl = "http://cdn.example/materials/7b33f8c69ae6ebb54f05290adb8d1c5f.fzip";
            }

            TDFSceneInfo info_flower = getSceneInfoByName("camera", ESceneMode.SCENE_MODE1);
            if (info_flower != null) {
                if (info_flower.getResType() == EResType.ASSET)
                    info_flower.setResType(EResType.ONLINE);
                info_flower.resId = 797;
                info_flower.isLocalOnlineRes = true;
                info_flower.zipUrl = "http://cdn.example/materials/3032cc2f825b4f201b487b72e5e43e9b.fzip";
            }
            TDFSceneInfo info_return = getSceneInfoByName("return", ESceneMode.SCENE_MODE1);
            if (info_return != null) {
                if (info_return.getResType() == EResType.ASSET)
                    info_return.setResType(EResType.ONLINE);
                info_return.resId = 808;
                info_return.isLocalOnlineRes = true;
                info_return.zipUrl = "http://cdn.example/materials/7b4d4fe353a0c51bbd514fd36620e9c3.fzip";
            }

            TDFSceneInfo info_glass = getSceneInfoByName("glass", ESceneMode.SCENE_MODE1);
            if (info_glass != null) {
                if (info_glass.getResType() == EResType.ASSET)
                    info_glass.setResType(EResType.ONLINE);
                info_glass.resId = 810;
                info_glass.isLocalOnlineRes = true;
                info_glass.zipUrl = "http://cdn.example/materials/95af04b5401a5e11f708260f43aab3c9.fzip";
            }
            TDFSceneInfo info_bubble = getSceneInfoByName("bubble", ESceneMode.SCENE_MODE1);
            if (info_bubble != null) {
                if (info_bubble.getResType() == EResType.ASSET)
                    info_bubble.setResType(EResType.ONLINE);
                info_bubble.resId = 811;
                info_bubble.isLocalOnlineRes = true;
                info_bubble.zipUrl = "http://cdn.example/materials/0ad74728661585b3e94c10b15faf62a6.fzip";
            }

            TDFSceneInfo info_digitale = getSceneInfoByName("Digital-photo-frame", ESceneMode.SCENE_MODE1);
            if (info_digitale != null) {
                if (info_digitale.getResType() == EResType.ASSET)
                    info_digitale.setResType(EResType.ONLINE);
                info_digitale.resId = 812;
                info_digitale.isLocalOnlineRes = true;
                info_digitale.zipUrl = "http://cdn.example/materials/0de8b97a02884464fa6360d8fe65dab5.fzip";
            }

            TDFSceneInfo info_mirror2 = getSceneInfoByName("Rearview-mirror", ESceneMode.SCENE_MODE1);
            if (info_mirror2 != null) {
                if (info_mirror2.getResType() == EResType.ASSET)
                    info_mirror2.setResType(EResType.ONLINE);
                info_mirror2.resId = 813;
                info_mirror2.isLocalOnlineRes = true;
                info_mirror2.zipUrl = "http://cdn.example/materials/b36716cf85a5564a1b2e03d4a0cb1715.fzip";
            }

            TDFSceneInfo info_lace1 = getSceneInfoByName("lace1", ESceneMode.SCENE_MODE1);
            if (info_lace1 != null) {
                if (info_lace1.getResType() == EResType.ASSET)
                    info_lace1.setResType(EResType.ONLINE);
                info_lace1.resId = 814;
                info_lace1.isLocalOnlineRes = true;
                info_lace1.zipUrl = "http://cdn.example/materials/835930f8fbc828be06092a320f818a35.fzip";
            }
            TDFSceneInfo info_leopard2 = getSceneInfoByName("leopard2", ESceneMode.SCENE_MODE1);
            if (info_leopard2 != null) {
                if (info_leopard2.getResType() == EResType.ASSET)
                    info_leopard2.setResType(EResType.ONLINE);
                info_leopard2.resId = 815;
                info_leopard2.isLocalOnlineRes = true;
                info_leopard2.zipUrl = "http://cdn.example/materials/3caeefb9ae2bbf74c177a7e070491abb.fzip";
            }

            TDFSceneInfo info_leopard4 = getSceneInfoByName("leopard4", ESceneMode.SCENE_MODE1);
            if (info_leopard4 != null) {
                if (info_leopard4.getResType() == EResType.ASSET)
                    info_leopard4.setResType(EResType.ONLINE);
                info_leopard4.resId = 816;
                info_leopard4.isLocalOnlineRes = true;
                info_leopard4.zipUrl = "http://cdn.example/materials/048927880131f55b9a22dbc1a88c4ce3.fzip";
            }

            TDFSceneInfo info_photo = getSceneInfoByName("photo", ESceneMode.SCENE_MODE1);
            if (info_photo != null) {
                if (info_photo.getResType() == EResType.ASSET)
                    info_photo.setResType(EResType.ONLINE);
                info_photo.resId = 817;
                info_photo.isLocalOnlineRes = true;
                info_photo.zipUrl = "http://cdn.example/materials/4c0dd393ae01f34c6df239789fedb3a9.fzip";
            }
            TDFSceneInfo info_magzine = getSceneInfoByName("magzine", ESceneMode.SCENE_MODE1);
            if (info_magzine != null) {
                if (info_magzine.getResType() == EResType.ASSET)
                    info_magzine.setResType(EResType.ONLINE);
                info_magzine.resId = 818;
                info_magzine.isLocalOnlineRes = true;
                info_magzine.zipUrl = "http://cdn.example/materials/7fd53b41d98f3abe4b9ced0756894b60.fzip";
            }
            TDFSceneInfo info_pad = getSceneInfoByName("pad", ESceneMode.SCENE_MODE1);
            if (info_pad != null) {
                if (info_pad.getResType() == EResType.ASSET)
                    info_pad.setResType(EResType.ONLINE);
                info_pad.resId = 819;
                info_pad.isLocalOnlineRes = true;
                info_pad.zipUrl = "http://cdn.example/materials/c86b53f0d2e9f76cea31484f1ee901d3.fzip";
            }
            TDFSceneInfo info_phone = getSceneInfoByName("phone", ESceneMode.SCENE_MODE1);
            if (info_phone != null) {
                if (info_phone.getResType() == EResType.ASSET)
                    info_phone.setResType(EResType.ONLINE);
                info_phone.resId = 820;
                info_phone.isLocalOnlineRes = true;
                info_phone.zipUrl = "http://cdn.example/materials/55e59994c1d43cd026471a32dbe17560.fzip";
            }
            TDFSceneInfo info_selftimer = getSceneInfoByName("Self-timer", ESceneMode.SCENE_MODE1);
            if (info_selftimer != null) {
                if (info_selftimer.getResType() == EResType.ASSET)
                    info_selftimer.setResType(EResType.ONLINE);
                info_selftimer.resId = 821;
                info_selftimer.isLocalOnlineRes = true;
                info_selftimer.zipUrl = "http://cdn.example/materials/735ff77510b7e455feb7561d60bfcae6.fzip";
            }
            TDFSceneInfo info_mac = getSceneInfoByName("mac", ESceneMode.SCENE_MODE1);
            if (info_mac != null) {
                if (info_mac.getResType() == EResType.ASSET)
                    info_mac.setResType(EResType.ONLINE);
                info_mac.resId = 822;
                info_mac.isLocalOnlineRes = true;
                info_mac.zipUrl = "http://cdn.example/materials/8f3c2c851dd10d5f4a2ad5b33944b763.fzip";
            }

        }

        //去掉没有下载地址的在线资源
        ArrayList<TDFSceneInfo> arryInformal = new ArrayList<>();
        // Runs whether or not the lookups above found anything. For example, a saved ONLINE entry
        // whose name is not repaired above and whose zipUrl is empty is dropped here. NETWORK and
        // ASSET entries are not touched by this pass.
        if (arrayModel1 != null && arrayModel1.size() > 0) {
            for (int i = 0; i < arrayModel1.size(); i ++) {
                TDFSceneInfo info = arrayModel1.get(i);
                if (info == null)
                    continue;
                if (info.getResType() == EResType.ONLINE) {
                    if (info.zipUrl == null || info.zipUrl.length() == 0) {
                        arryInformal.add(info);
                    }
                }
            }
        }
        // Removal waits for this second loop so the scan above never indexes a list that is
        // shrinking. remove(Object) drops the first element equal to each collected entry.
        if (arryInformal != null && arryInformal.size() > 0) {
            for (int i = 0; i < arryInformal.size(); i ++) {
                TDFSceneInfo info = arryInformal.get(i);
                arrayModel1.remove(info);
            }

        }
    }

    /**
     * Registers the built-in scenes through addInfoToCatalog. On a populated list this replaces
     * same-named non-NETWORK entries and appends the missing ones without making duplicates. The
     * first three entries are ASSET with bundled frame images; the rest are ONLINE placeholders
     * with no frame path, which repairInfos completes with download details.
     */
    protected void configInfosModel1() {

        ESceneMode mode = ESceneMode.SCENE_MODE1;
        //first
        TDFSceneInfo info = TDFSceneInfo.sceneByInfo("bottle",
                "pipFrame/icon-bottle.png",
                EResType.ASSET, EResProcessType.OTHER,
                "pipFrame/bottle.png",
                new Point(612, 612), new Rect(62, 30, 335, 605), "pipFrame/bottle_mask.png", ESceneMode.SCENE_MODE1);
        // android.graphics.Rect takes left, top, right, bottom, so the bottle frame spans x
        // 62..335 and y 30..605 inside the 612x612 scene, a 273 by 575 window.
        addInfoToCatalog(info, ESceneCatalog.SCENE_RECTANGLE_SHAPE, mode);
        info = TDFSceneInfo.sceneByInfo("pip_10",
                "pipFrame/icon_newreturn.png",
                EResType.ASSET, EResProcessType.OTHER,
                "pipFrame/newreturn.png",
                new Point(612, 612), new Rect(109, 50, 545, 539), null, ESceneMode.SCENE_MODE1);
        addInfoToCatalog(info, ESceneCatalog.SCENE_RECTANGLE_SHAPE, mode);

        info = TDFSceneInfo.sceneByInfo("glasses",
                "pipFrame/icon_Glasses_3.png",
                EResType.ASSET, EResProcessType.OTHER,
                "pipFrame/Glasses_3.png",
                new Point(612, 612), new Rect(129, 205, 463, 599), "pipFrame/Glasses_3_mask.png", ESceneMode.SCENE_MODE1);
        addInfoToCatalog(info, ESceneCatalog.SCENE_RECTANGLE_SHAPE, mode);


        //online
        info = TDFSceneInfo.sceneByInfo("umbrella",
                "pipFrame/icon-umbrella.png",
                EResType.ONLINE, EResProcessType.OTHER,
                null,
                new Point(612, 612), new Rect(37, 121, 572, 612), null, ESceneMode.SCENE_MODE1);
        // ONLINE entries are added without a frame path, so isAvilable rejects them. When a saved
        // list holds such an entry, checkResInfos drops it at the next start and this method adds
        // it back.
        addInfoToCatalog(info, ESceneCatalog.SCENE_RECTANGLE_SHAPE, mode);

        info = TDFSceneInfo.sceneByInfo("glass",
                "pipFrame/icon-glass.png",
                EResType.ONLINE, EResProcessType.OTHER,
                null,
                new Point(612, 612), new Rect(64, 75, 546, 556), null, ESceneMode.SCENE_MODE1);
        addInfoToCatalog(info, ESceneCatalog.SCENE_RECTANGLE_SHAPE, mode);

        info = TDFSceneInfo.sceneByInfo("bubble",
                "pipFrame/icon-bubble.png",
                EResType.ONLINE, EResProcessType.OTHER,
                null,
                new Point(612, 612), new Rect(66, 45, 500, 483), null, ESceneMode.SCENE_MODE1);
        addInfoToCatalog(info, ESceneCatalog.SCENE_RECTANGLE_SHAPE, mode);

        info = TDFSceneInfo.sceneByInfo("return",
                "pipFrame/icon-return.png",
                EResType.ONLINE, EResProcessType.OTHER,
                null,
                new Point(612, 612), new Rect(109, 50, 545, 539), null, ESceneMode.SCENE_MODE1);
        addInfoToCatalog(info, ESceneCatalog.SCENE_RECTANGLE_SHAPE, mode);

        info = TDFSceneInfo.sceneByInfo("Digital-photo-frame",
                "pipFrame/icon-Digital-photo-frame.png",
                EResType.ONLINE, EResProcessType.OTHER,
                null,
                new Point(612, 612), new Rect(66, 240, 466, 512), null, ESceneMode.SCENE_MODE1);
        addInfoToCatalog(info, ESceneCatalog.SCENE_RECTANGLE_SHAPE, mode);

        // From here on the ONLINE entries carry no size or frame rectangle. When a downloaded
        // version lacks them, installSceneInfo supplies 612x612 and (95, 150, 605, 472).
        info = TDFSceneInfo.sceneByInfo("Rearview-mirror",
                "pipFrame/icon-Rearview-mirror.png",
                EResType.ONLINE, EResProcessType.OTHER,
                null,
                null, null, null, ESceneMode.SCENE_MODE1);
        addInfoToCatalog(info, ESceneCatalog.SCENE_RECTANGLE_SHAPE, mode);

        info = TDFSceneInfo.sceneByInfo("lace1",
                "pipFrame/icon-lace1.png",
                EResType.ONLINE, EResProcessType.OTHER,
                null,
                null, null, null, ESceneMode.SCENE_MODE1);
        addInfoToCatalog(info, ESceneCatalog.SCENE_RECTANGLE_SHAPE, mode);

        info = TDFSceneInfo.sceneByInfo("leopard2",
                "pipFrame/icon-leopard2.png",
                EResType.ONLINE, EResProcessType.OTHER,
                null,
                null, null, null, ESceneMode.SCENE_MODE1);
        addInfoToCatalog(info, ESceneCatalog.SCENE_RECTANGLE_SHAPE, mode);

        info = TDFSceneInfo.sceneByInfo("leopard4",
                "pipFrame/icon-leopard4.png",
                EResType.ONLINE, EResProcessType.OTHER,
                null,
                null, null, null, ESceneMode.SCENE_MODE1);
        addInfoToCatalog(info, ESceneCatalog.SCENE_RECTANGLE_SHAPE, mode);

        info = TDFSceneInfo.sceneByInfo("photo",
                "pipFrame/icon-photo.png",
                EResType.ONLINE, EResProcessType.OTHER,
                null,
                null, null, null, ESceneMode.SCENE_MODE1);
        addInfoToCatalog(info, ESceneCatalog.SCENE_RECTANGLE_SHAPE, mode);

        info = TDFSceneInfo.sceneByInfo("magzine",
                "pipFrame/icon-magzine.png",
                EResType.ONLINE, EResProcessType.OTHER,
                null,
                null, null, null, ESceneMode.SCENE_MODE1);
        addInfoToCatalog(info, ESceneCatalog.SCENE_RECTANGLE_SHAPE, mode);

        info = TDFSceneInfo.sceneByInfo("pad",
                "pipFrame/icon-pad.png",
                EResType.ONLINE, EResProcessType.OTHER,
                null,
                null, null, null, ESceneMode.SCENE_MODE1);
        addInfoToCatalog(info, ESceneCatalog.SCENE_RECTANGLE_SHAPE, mode);

        info = TDFSceneInfo.sceneByInfo("phone",
                "pipFrame/icon-phone.png",
                EResType.ONLINE, EResProcessType.OTHER,
                null,
                null, null, null, ESceneMode.SCENE_MODE1);
        addInfoToCatalog(info, ESceneCatalog.SCENE_RECTANGLE_SHAPE, mode);

        info = TDFSceneInfo.sceneByInfo("Self-timer",
                "pipFrame/icon-Self-timer.png",
                EResType.ONLINE, EResProcessType.OTHER,
                null,
                null, null, null, ESceneMode.SCENE_MODE1);
        addInfoToCatalog(info, ESceneCatalog.SCENE_RECTANGLE_SHAPE, mode);

        info = TDFSceneInfo.sceneByInfo("mac",
                "pipFrame/icon-mac.png",
                EResType.ONLINE, EResProcessType.OTHER,
                null,
                null, null, null, ESceneMode.SCENE_MODE1);
        addInfoToCatalog(info, ESceneCatalog.SCENE_RECTANGLE_SHAPE, mode);

        info = TDFSceneInfo.sceneByInfo("camera",
                "pipFrame/icon-camera.png",
                EResType.ONLINE, EResProcessType.OTHER,
                "",
                new Point(612, 612), null, "", ESceneMode.SCENE_MODE1);
        // These last three pass empty strings rather than null for the frame path and the eighth
        // argument; isAvilable still rejects an empty frame path.
        addInfoToCatalog(info, ESceneCatalog.SCENE_RECTANGLE_SHAPE, mode);

        info = TDFSceneInfo.sceneByInfo("magnifier",
                "pipFrame/icon-mirror1.png",
                EResType.ONLINE, EResProcessType.OTHER,
                "",
                new Point(612, 612), null, "", ESceneMode.SCENE_MODE1);
        addInfoToCatalog(info, ESceneCatalog.SCENE_RECTANGLE_SHAPE, mode);

        info = TDFSceneInfo.sceneByInfo("film",
                "pipFrame/icon-film.png",
                EResType.ONLINE, EResProcessType.OTHER,
                "",
                new Point(612, 612), null, "", ESceneMode.SCENE_MODE1);
        addInfoToCatalog(info, ESceneCatalog.SCENE_RECTANGLE_SHAPE, mode);

    }


    /**
     * Reads the saved JSON through FileManager and parses it with Gson, using the list type from
     * SceneInfoListType. Any exception, such as a result that is not a String or malformed JSON,
     * deletes the archive and leaves arrayModel1 unchanged, because the assignment is the last
     * step. The constructor then rebuilds the built-in list.
     */
    public void unarchiveByModel1() {
        Object res = FileManager.getInstance().unarchiveFilterManger(EOnlineResType.PIP_SCENE);
        try {

            if (res != null) {
                String resJson = (String) res;
                Gson gson = new Gson();
                List<TDFSceneInfo> list = new ArrayList<TDFSceneInfo>();
                list = gson.fromJson(resJson, new SceneInfoListType(this).getType());


                List<TDFSceneInfo> resultList = new ArrayList<>();
                List<TDFSceneInfo> firstList = new ArrayList<>(1);

                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        TDFSceneInfo temp = list.get(i);
                        // A saved isDownloading flag is cleared, so no entry comes back from the
                        // archive in a downloading state.
                        temp.isDownloading = false;
                        if (temp.isShouldFirst()) {
                            firstList.add(temp);
                        } else {
                            resultList.add(temp);
                        }
                    }

                    if (firstList.size() > 0) {

                        // Inserting each entry at index 0 reverses the first-flagged group. Saved
                        // A, B, C end up as C, B, A ahead of the other entries, which keep their
                        // saved order.
                        for (int i = 0; i < firstList.size(); i++) {
                            //首位相反
                            resultList.add(0, firstList.get(i));
                        }
                    }
                }


                // A JSON null parses to a null list and leaves resultList empty, which the
                // constructor treats like a missing archive.
                arrayModel1 = resultList;

            }
        } catch (Exception e) {
            FileManager.getInstance().deleteArchiveFilterManger(EOnlineResType.PIP_SCENE);
        }

    }

    /**
     * Serializes the whole live list with Gson and stores it through FileManager. An empty list
     * writes nothing, so any earlier archive stays as it was.
     */
    public void archiveByModel1() {
        List<?> infos = MutableInfoArrayWithCatalog(ESceneCatalog.SCENE_RECTANGLE_SHAPE, ESceneMode.SCENE_MODE1);
        if (infos != null && infos.size() > 0) {
            Gson gson = new Gson();
            String json = gson.toJson(infos);
            FileManager.getInstance().archiveFilterManger(EOnlineResType.PIP_SCENE, json);
        }
    }

    /**
     * Normalizes a downloaded entry and puts it into the list. The mode defaults to SCENE_MODE1, a
     * size that is missing or has a zero side becomes 612x612, a missing frame becomes (95, 150,
     * 605, 472), and the name is trimmed, so getName must not return null. A size of (612, 0), for
     * example, is replaced.
     */
    public void installSceneInfo(TDFSceneInfo info) {
        if (info.getMode()==null){
            info.setMode(ESceneMode.SCENE_MODE1);
        }
        // Other modes get the same list back, but isExistedByResName and replace only act on
        // SCENE_MODE1, so such an entry is always inserted at the front.
        List<TDFSceneInfo> infos = MutableInfoArrayWithCatalog(ESceneCatalog.SCENE_RECTANGLE_SHAPE, info.getMode());
        if (infos != null) {
            if (info.sceneSize == null || info.sceneSize.x == 0 || info.sceneSize.y == 0)
                info.setSceneSize(new Point(612, 612));
            if (info.frameRect == null)
                info.setFrameRect(new Rect(95, 150, 605, 472));
            info.setName(info.getName().trim());
            info.isDownloading = false;
            // An existing name is replaced in place and marked isLocalOnlineRes; a new name goes
            // to the front. Unlike addInfoToCatalog, this replaces NETWORK entries as well.
            if (isExistedByResName(info.name, info.getMode())) {
                info.isLocalOnlineRes = true;
                replace(info, info.getMode());
            } else
                infos.add(0, info);
        }
    }

    /**
     * Returns the live list, not a filtered copy.
     */
    public List<?> AllInfos() {
        return MutableInfoArrayWithCatalog(ESceneCatalog.SCENE_RECTANGLE_SHAPE, ESceneMode.SCENE_MODE1);
    }

    /**
     * Builds a new list of downloaded entries that are neither first-flagged nor marked
     * isLocalOnlineRes. A downloaded "umbrella", for example, is left out, because
     * installSceneInfo sets that flag when the name already exists.
     */
    public List<?> netMaterials() {
        List<TDFSceneInfo> infos = MutableInfoArrayWithCatalog(ESceneCatalog.SCENE_RECTANGLE_SHAPE, ESceneMode.SCENE_MODE1);
        List<TDFSceneInfo> filterList = new ArrayList<>();
        for (TDFSceneInfo info : infos) {
            if (info.getResType() == EResType.NETWORK && !info.isShouldFirst() && !info.isLocalOnlineRes) {
                filterList.add(info);
            }
        }
        return filterList;
    }

    /**
     * Removes the first NETWORK entry whose name equals res.name ignoring case, deletes its cached
     * files, rewrites the archive and broadcasts the removal. The break right after remove keeps
     * the index loop from running over the shrunken list. res must be a TDFSceneInfo, because it
     * is cast below.
     */
    public void deleteInfo(TResInfo res) {
        List<TDFSceneInfo> infos = MutableInfoArrayWithCatalog(ESceneCatalog.SCENE_RECTANGLE_SHAPE, ESceneMode.SCENE_MODE1);
        TDFSceneInfo info = null;
        for (int i = 0; i < infos.size(); i ++) {
            info = infos.get(i);
            if (info.getResType() != EResType.NETWORK)
                continue;
            if (res.name.equalsIgnoreCase(info.name)) {
                infos.remove(info);

                TDFSceneInfo pipInfo = (TDFSceneInfo) res;
                // A non-empty folderName means the scene's files sit in a folder of that name
                // under the pip cache path, and the whole folder is deleted. Otherwise the icon,
                // the frame and the optional alpha texture are deleted one by one by file name.
                if (res.folderName != null && res.folderName.length() > 0) {

                    String path = FileManager.getInstance().getPipFileCache().getCachePath();
                    String folder = path + "/" + res.folderName;
                    File file = new File(folder);
                    if (file.exists()) {
                        DensityUtil.deleteFile(file);
                    }
                } else {

                    // The file name is the text after the last slash, so "a/b/icon.png" gives
                    // "icon.png". With no slash, lastIndexOf returns -1 and the whole string is
                    // used.
                    int index = pipInfo.icon.lastIndexOf("/");
                    String fileName = pipInfo.icon.substring(index + 1);
                    FileManager.getInstance().deleteOnlineBitmapRes(EOnlineResType.PIP_SCENE, fileName);

                    index = pipInfo.framePath.lastIndexOf("/");
                    fileName = pipInfo.framePath.substring(index + 1);
                    Log.v("PIpStyle NetWork frameFileName:", fileName);
                    FileManager.getInstance().deleteOnlineBitmapRes(EOnlineResType.PIP_SCENE, fileName);

                    if (pipInfo.alphaTexturePath != null) {
                        index = pipInfo.alphaTexturePath.lastIndexOf("/");
                        fileName = pipInfo.alphaTexturePath.substring(index + 1);
                        Log.v("alphaTexture fileName", fileName);
                        FileManager.getInstance().deleteOnlineBitmapRes(EOnlineResType.PIP_SCENE, fileName);
                    }
                }

                // Saves the shortened list before listeners are told about the removal.
                archiveByModel1();
                //发通知
                Intent intent = new Intent("ACTION_MATERIAL_REMOVE");
                // The TYPE_MATERIAL extra depends on the entry's mode; a mode other than
                // SCENE_MODE1 or SCENE_MODE2 sends the intent without it.
                if (pipInfo.getMode() == ESceneMode.SCENE_MODE1) {
                    intent.putExtra("TYPE_MATERIAL", MaterialTypeUtils.getMaterialType(EOnlineResType.PIP_SCENE));
                } else if (pipInfo.getMode() == ESceneMode.SCENE_MODE2) {
                    intent.putExtra("TYPE_MATERIAL", MaterialTypeUtils.getMaterialType(EOnlineResType.PIP_SCENE2));
                }
                CalmedexApplication.getInstance().getApplicationContext().sendBroadcast(intent);
                break;
            }
        }
    }

    /**
     * Expects a TDFSceneInfo, and any other type fails the cast. installSceneInfo stores this same
     * object, so setting NETWORK afterwards also marks the stored entry, and deleteInfo and
     * netMaterials then treat it as downloaded.
     */
    public void filterDownloadFinished(Object filter) {

        TDFSceneInfo info = (TDFSceneInfo) filter;
        if (info != null) {
            installSceneInfo(info);
            info.setResType(EResType.NETWORK);

            // Only SCENE_MODE1 entries are archived here.
            if (info.getMode() ==ESceneMode.SCENE_MODE1)
            archiveByModel1();


            // The added broadcast goes out for both modes and carries the material type, the
            // trimmed name and DOWNLOAD_STATE true. Any other mode sends it with no extras.
            Intent intent = new Intent("ACTION_MATERIAL_ADDED");
            if (info.getMode() == ESceneMode.SCENE_MODE1) {
                intent.putExtra("TYPE_MATERIAL", MaterialTypeUtils.getMaterialType(EOnlineResType.PIP_SCENE));
                intent.putExtra("NAME_MATERIAL", info.getName());
                intent.putExtra("DOWNLOAD_STATE", true);
            } else if (info.getMode() == ESceneMode.SCENE_MODE2) {
                intent.putExtra("TYPE_MATERIAL", MaterialTypeUtils.getMaterialType(EOnlineResType.PIP_SCENE2));
                intent.putExtra("NAME_MATERIAL", info.getName());
                intent.putExtra("DOWNLOAD_STATE", true);
            }

            CalmedexApplication.getInstance().getApplicationContext().sendBroadcast(intent);

        }
    }
}
