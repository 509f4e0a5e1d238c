/*
 * Keeps the ordered, in-memory list of picture-border resources, each described by an icon, four
 * edge images, four corner images and inner padding values. The constructor restores the list from
 * a JSON archive held by FileManager. If the stored preference flag is unset, it instead rebuilds
 * the list from built-in asset entries and writes the archive. It then converts a fixed set of
 * built-in ids into online downloads and drops online entries that lack a zip address. Later calls
 * install finished downloads ahead of the first local entry, or delete downloaded entries from the
 * list and from disk; both paths re-archive the list and send a broadcast. The list is shared
 * mutable state with no synchronization, and allItem hands it out directly.
 */
package com.calmedex.ResourceOnlineLibrary.border;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.FileManager;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes.LineDrawMode;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.MaterialTypeUtils;
import unnamed.BorderListTypeToken;

public class TBorderManager {

  private static final String TAG = TBorderManager.class.getSimpleName();
  /**
   * Backing list for every lookup; order is significant because preInstall prepends or appends and
   * installSceneInfo inserts before the first ASSET or NETWORK entry. unarchive replaces the whole
   * object with the Gson result.
   */
  private List<TBorderRes> borderList = new ArrayList<TBorderRes>();
  /**
   * Context supplied at construction and passed on to borderresItem by preInstall.
   */
  Context context;

  /**
   * unarchive must run before repairBorderRes so the repair acts on the loaded or freshly built
   * list. The repair's changes are not archived here; they are persisted on the next archive call.
   */
  public TBorderManager(Context context) {
    this.context = context;
    this.unarchive();
    this.repairBorderRes();
  }

  /**
   * Returns true only when all eight edge and corner paths are non-null and non-empty; a null
   * argument gives false. The icon path is not checked, so an entry with no icon still counts as
   * usable.
   */
  public boolean isAvilable(TBorderRes borderInfo) {
    boolean avilable = false;
    if (borderInfo == null) {
      avilable = false;
    } else if (borderInfo.getLeftUri() == null || borderInfo.getLeftUri().length() <= 0) {
      avilable = false;
    } else if (borderInfo.getRightUri() == null || borderInfo.getRightUri().length() <= 0) {
      avilable = false;
    } else if (borderInfo.getTopUri() == null || borderInfo.getTopUri().length() <= 0) {
      avilable = false;
    } else if (borderInfo.getBottomUri() == null || borderInfo.getBottomUri().length() <= 0) {
      avilable = false;
    } else if (borderInfo.getLeftTopCornorUri() == null || borderInfo.getLeftTopCornorUri()
        .length() <= 0) {
      avilable = false;
    } else if (borderInfo.getRightTopCornorUri() == null || borderInfo.getRightTopCornorUri()
        .length() <= 0) {
      avilable = false;
    } else if (borderInfo.getRightBottomCornorUri() == null || borderInfo
        .getRightBottomCornorUri().length() <= 0) {
      avilable = false;
    } else if (borderInfo.getLeftBottomCornorUri() == null || borderInfo.getLeftBottomCornorUri()
        .length() <= 0) {
      avilable = false;
    } else {
      avilable = true;
    }

    return avilable;
  }

  /**
   * Validates a freshly unarchived list. Unusable entries, including null ones, are first
   * collected into a separate list and then removed in one step, so the index loop never runs over
   * a list that shrinks under it. Returns true only when something was removed, which makes
   * unarchive call preInstall to restore missing built-ins. A null or empty list returns false.
   */
  private boolean checkResInfos() {
    boolean recheckBuildin = false;
    if (this.borderList != null && this.borderList.size() > 0) {
      List<TBorderRes> enardRes = new ArrayList<TBorderRes>();
      for (int idx = 0; idx < this.borderList.size(); ++idx) {
        TBorderRes res = this.borderList.get(idx);
        if (!isAvilable(res)) {
          enardRes.add(res);
        }
      }


      if (enardRes.size() > 0) {
        recheckBuildin = true;
        try {
          Toast.makeText(CalmedexApplication.appContext, "check pip res", Toast.LENGTH_SHORT);
        } catch (Exception e) {
        }
        // removeAll drops every element equal to any collected entry, not just the first
        // occurrence.
        this.borderList.removeAll(enardRes);
      }
    }

    return recheckBuildin;
  }

  /**
   * Rewrites built-in ids 5, 6, 10, 11, 12, 16, 17 and 21 as downloadable entries: an ASSET type
   * becomes ONLINE, a fixed zip address is assigned and isLocalOnlineRes is set. An id that is
   * absent from the list is skipped by the null check. An entry already of type NETWORK keeps its
   * type but still gets the address and flag.
   */
  private void repairBorderRes() {

    {
      // Each block follows the same pattern for one resId; these ids are the same ones preInstall
      // marks ONLINE.
      TBorderRes borderInfo = this.getInfoByResId(5);
      if (borderInfo != null) {
        if (borderInfo.getResType() == EResType.ASSET) {
          borderInfo.setResType(EResType.ONLINE);
        }
        borderInfo.zipUrl = "http://cdn.photoapp.example/materials/bda8ffc6447ac83c103e7b995c97e5a9.fzip";
        // Marks the entry as an online resource that ships with the app, which keeps it out of
        // netMaterials.
        borderInfo.isLocalOnlineRes = true;
      }
    }


    {
      TBorderRes borderInfo = this.getInfoByResId(6);
      if (borderInfo != null) {
        if (borderInfo.getResType() == EResType.ASSET) {
          borderInfo.setResType(EResType.ONLINE);
        }
        borderInfo.zipUrl = "http://cdn.photoapp.example/materials/d6fabf9c849d09f5288f952fa8bc9296.fzip";
        borderInfo.isLocalOnlineRes = true;
      }
    }


    {
      TBorderRes borderInfo = this.getInfoByResId(10);
      if (borderInfo != null) {
        if (borderInfo.getResType() == EResType.ASSET) {
          borderInfo.setResType(EResType.ONLINE);
        }
        borderInfo.zipUrl = "http://cdn.photoapp.example/materials/3101e8b9fa17c85aa8db42e247cfca6d.fzip";
        borderInfo.isLocalOnlineRes = true;
      }
    }


    {
      TBorderRes borderInfo = this.getInfoByResId(11);
      if (borderInfo != null) {
        if (borderInfo.getResType() == EResType.ASSET) {
          borderInfo.setResType(EResType.ONLINE);
        }
        borderInfo.zipUrl = "http://cdn.photoapp.example/materials/6d002364c5eff3932a792aefb92f73c7.fzip";
        borderInfo.isLocalOnlineRes = true;
      }
    }


    {
      TBorderRes borderInfo = this.getInfoByResId(12);
      if (borderInfo != null) {
        if (borderInfo.getResType() == EResType.ASSET) {
          borderInfo.setResType(EResType.ONLINE);
        }
        borderInfo.zipUrl = "http://cdn.photoapp.example/materials/a7e31691e48f45b0d835e0d9e9849b0c.fzip";
        borderInfo.isLocalOnlineRes = true;
      }
    }


    {
      TBorderRes borderInfo = this.getInfoByResId(16);
      if (borderInfo != null) {
        if (borderInfo.getResType() == EResType.ASSET) {
          borderInfo.setResType(EResType.ONLINE);
        }
        borderInfo.zipUrl = "http://cdn.photoapp.example/materials/17d98e92fe8b8e62c8e8648653f656de.fzip";
        borderInfo.isLocalOnlineRes = true;
      }
    }


    {
      TBorderRes borderInfo = this.getInfoByResId(17);
      if (borderInfo != null) {
        if (borderInfo.getResType() == EResType.ASSET) {
          borderInfo.setResType(EResType.ONLINE);
        }
        borderInfo.zipUrl = "http://cdn.photoapp.example/materials/0c0f4487167bc8187ddf7582ef0e6c4c.fzip";
        borderInfo.isLocalOnlineRes = true;
      }
    }


    {
      TBorderRes borderInfo = this.getInfoByResId(21);
      if (borderInfo != null) {
        if (borderInfo.getResType() == EResType.ASSET) {
          borderInfo.setResType(EResType.ONLINE);
        }
        borderInfo.zipUrl = "http://cdn.photoapp.example/materials/541894e5e605ec59fc076fb527478356.fzip";
        borderInfo.isLocalOnlineRes = true;
      }
    }

    {
      // Final pass: any ONLINE entry still without a zip address is removed, so an online entry
      // never remains without a download source. Null entries are skipped and stay in the list.
      // Matches are gathered first and removed afterwards, so indexes do not shift during the
      // scan.
      List<TBorderRes> enardRes = new ArrayList<TBorderRes>();
      if (this.borderList != null && this.borderList.size() > 0) {
        for (int idx = 0; idx < this.borderList.size(); ++idx) {
          TBorderRes res = this.borderList.get(idx);
          if (res != null) {
            if (res.getResType() == EResType.ONLINE) {
              if (res.zipUrl == null || res.zipUrl.length() == 0) {
                enardRes.add(res);
              }
            }
          }
        }
      }

      if (enardRes != null && enardRes.size() > 0) {
        for (int idx = 0; idx < enardRes.size(); ++idx) {
          TBorderRes res = enardRes.get(idx);
          // remove(Object) drops only the first element equal to res.
          this.borderList.remove(res);
        }
      }
    }
  }

  public int getCount() {
    return borderList.size();
  }

  /**
   * Only the upper bound is checked; callers must pass a non-negative position, because a negative
   * one reaches List.get and throws IndexOutOfBoundsException.
   */
  public TBorderRes getItem(int position) {
    if (position >= borderList.size()) {
      return null;
    }
    return borderList.get(position);
  }

  /**
   * Refills the list with built-ins when it is empty, then returns the field itself rather than a
   * copy. netMaterials and deleteInfo rely on this, because removing from the returned list
   * changes the manager's state.
   */
  public List<TBorderRes> allItem() {
    if (borderList.size() == 0) {
      preInstall();
    }
    return borderList;
  }

  /**
   * Flow: read the archived JSON. If the preference flag is false, discard the archive and set the
   * flag, then rebuild from built-ins and archive. Otherwise parse the JSON, and if checkResInfos
   * removed anything, top up with built-ins. When parsing or the String cast throws, the archive
   * is deleted and the exception logged, and borderList keeps its previous value. During
   * construction that is the empty initial list, which allItem later refills.
   */
  public void unarchive() {
    Object archived = FileManager.getInstance()
        .unarchiveFilterManger(EOnlineResType.BORDER);
    if (!isOnlineResource()) {
      archived = null;
      // The flag is written before preInstall and archive run, so this rebuild happens once per
      // stored preference state; later launches take the JSON path.
      editOnlineResource();
    }

    if (archived != null) {
      try {
        String json = (String) archived;
        Gson gson = new Gson();
        borderList = gson
            .fromJson(json, new BorderListTypeToken(this).getType());
        // Newly added built-ins here are not archived immediately; they persist on the next
        // archive call.
        if (checkResInfos()) {
          preInstall();
        }

      } catch (Exception e) {
        FileManager.getInstance().deleteArchiveFilterManger(EOnlineResType.BORDER);
        Crashlytics.logException(e);
      }
    } else {
      preInstall();
      archive();
    }
  }

  /**
   * Reads the "borderOnlineResource1" boolean from the private "config" preferences; it defaults
   * to false when it has never been written.
   */
  private boolean isOnlineResource() {
    final String CONFIG_NAME = "config";
    Context context = CalmedexApplication.getInstance().getApplicationContext();
    SharedPreferences pre = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
    return pre.getBoolean("borderOnlineResource1", false);
  }

  /**
   * commit writes synchronously, so the flag is stored before unarchive continues.
   */
  private void editOnlineResource() {
    final String CONFIG_NAME = "config";
    Context context = CalmedexApplication
        .getInstance().getApplicationContext();
    SharedPreferences pre = context.getSharedPreferences(CONFIG_NAME,
        Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = pre.edit();
    edit.putBoolean("borderOnlineResource1", true);
    edit.commit();
  }

  /**
   * A null or empty list is not written, so the previous archive stays on disk in that case.
   */
  public void archive() {
    if (borderList != null && borderList.size() > 0) {
      Gson gson = new Gson();
      String json = gson.toJson(borderList);
      FileManager.getInstance().archiveFilterManger(
          EOnlineResType.BORDER, json);
    }
  }

  /**
   * The argument must be a TBorderRes or the cast throws ClassCastException. The entry is
   * installed first and then typed NETWORK; a new entry's insertion point is therefore chosen
   * before its own type changes. Because the list holds this same instance, the type change shows
   * in the list. A broadcast then reports the border type, resId and a true download state, and
   * archive persists the result.
   */
  public void filterDownloadFinished(Object object) {
    TBorderRes info = (TBorderRes) object;
    installSceneInfo(info);

    info.setResType(EResType.NETWORK);

    Intent intentAddMaterial = new Intent(
        "ACTION_MATERIAL_ADDED");
    intentAddMaterial.putExtra("TYPE_MATERIAL",
        MaterialTypeUtils.getMaterialType(EOnlineResType.BORDER));
    intentAddMaterial.putExtra("RESID_MATERIAL", info.resId);
    intentAddMaterial.putExtra("DOWNLOAD_STATE", true);
    CalmedexApplication.getInstance().getApplicationContext()
        .sendBroadcast(intentAddMaterial);

    archive();
  }

  /**
   * A new resId is inserted at getFirstLocalInfoIndex, before the first ASSET or NETWORK entry, or
   * at index 0 when there is none. Example: for [ONLINE 5, ASSET 1, NETWORK 30], a new id 40 lands
   * at index 1. A known resId replaces the old entry in place, keeping its position.
   */
  public void installSceneInfo(TBorderRes sceneInfo) {

    // 如果是一个新的模板，则可以直接添加
    if (!isExistInfoByResId(sceneInfo.resId)) {
      // 只要是下载就加在本地资源的前面
      borderList.add(getFirstLocalInfoIndex(), sceneInfo);
    } else {
      // 是一个更新或者下载任务刷新，则需要替换掉原来的模板
      sceneInfo.isDownloading = false;
      // Setting isLocalOnlineRes on a reinstalled entry excludes it from netMaterials.
      sceneInfo.isLocalOnlineRes = true;
      replaceInfo(sceneInfo);
    }
  }

  /**
   * Replaces the first entry whose resId matches; when none matches, or either input is null, the
   * list is left unchanged.
   */
  private void replaceInfo(TBorderRes reinstallResInfo) {
    if (reinstallResInfo == null || borderList == null) {
      return;
    }

    for (int idx = 0; idx < borderList.size(); ++idx) {
      TBorderRes res = borderList.get(idx);
      if (res.resId == reinstallResInfo.resId) {
        borderList.set(idx, reinstallResInfo);
        return;
      }
    }
  }

  /**
   * Linear scan returning the first entry with the given resId, or null when none matches or the
   * list is null.
   */
  public TBorderRes getInfoByResId(int resId) {
    if (borderList != null) {
      for (int idx = 0; idx < borderList.size(); ++idx) {
        TBorderRes info = borderList.get(idx);
        if (info.resId == resId) {
          return info;
        }
      }
    } else {
      return null;
    }

    return null;
  }

  /**
   * Same scan as getInfoByResId, reduced to a boolean; it stops at the first match.
   */
  public boolean isExistInfoByResId(int resId) {

    boolean exist = false;
    if (borderList != null) {
      for (int idx = 0; idx < borderList.size(); ++idx) {
        TBorderRes info = borderList.get(idx);
        if (info.resId == resId) {
          exist = true;
          break;
        }
      }
    } else {
      return exist;
    }

    return exist;
  }

  /**
   * Returns the first ASSET or NETWORK entry. When no entry has either type, it falls back to
   * element 0 whatever its type, and it returns null for a null or empty list.
   */
  public TBorderRes getFirstLocalInfo() {
    TBorderRes localRes = null;

    if (borderList != null && borderList.size() != 0) {

      for (TBorderRes res : borderList) {
        if (res.getResType() == EResType.ASSET
            || res.getResType() == EResType.NETWORK) {
          localRes = res;
          break;
        }
      }
    } else {
      return localRes;
    }

    return localRes == null ? borderList.get(0) : localRes;
  }

  /**
   * Index of the first ASSET or NETWORK entry. The result is 0 both when the first entry is local
   * and when no entry is, so callers cannot tell these cases apart.
   */
  public int getFirstLocalInfoIndex() {
    int index = 0;

    if (borderList != null && borderList.size() != 0) {

      for (int idx = 0; idx < borderList.size(); ++idx) {
        TBorderRes info = borderList.get(idx);
        if (info.getResType() == EResType.ASSET
            || info.getResType() == EResType.NETWORK) {
          index = idx;
          break;
        }
      }
    } else {
      return index;
    }

    return index;
  }

  /**
   * Rejects negative indexes and an empty list, but an index at or past size still reaches
   * List.get and throws.
   */
  public TBorderRes getBorderResByIndex(int index) {
    if (index < 0 || borderList == null || borderList.size() == 0) {
      return null;
    }
    return borderList.get(index);
  }

  /**
   * Builds 24 built-in entries and adds each one when the list does not already contain an equal
   * entry. Most are inserted at index 0, so later calls end up earlier; ids 10, 11, 12, 17 and 21
   * are appended. Traced on an empty list, the final order is 28, 27, 24, 22, 20, 19, 18, 16, 14,
   * 13, 9, 8, 7, 6, 5, 4, 3, 2, 1, 10, 11, 12, 17, 21. The four trailing ints are inner padding
   * px, py, px2 and py2.
   */
  private void preInstall() {

    TBorderRes borderres = null;

    borderres = borderresItem(
        context,
        1,
        "1",
        "border/border01/icon.png",
        "border/border01/l.png",
        "border/border01/r.png",
        "border/border01/t.png",
        "border/border01/b.png",
        "border/border01/l-t.png",
        "border/border01/r-t.png",
        "border/border01/l-b.png",
        "border/border01/r-b.png",
        60, 60, 60, 60);
    // Entries 1 to 12 stretch their edge images (SCALE), and entries 13 onward repeat them (TILE).
    borderres.setLineDrawMode(LineDrawMode.SCALE);
    // borderresItem already sets ASSET; the explicit call matters for ids 5, 6, 10, 11, 12, 16, 17
    // and 21, which switch to ONLINE so that repairBorderRes can give them a zip address.
    borderres.setResType(EResType.ASSET);
    if (!borderList.contains(borderres)) {
      borderList.add(0, borderres);
    }

    borderres = borderresItem(
        context,
        2,
        "2",
        "border/border02/icon.png",
        "border/border02/l.png",
        "border/border02/r.png",
        "border/border02/t.png",
        "border/border02/b.png",
        "border/border02/l-t.png",
        "border/border02/r-t.png",
        "border/border02/l-b.png",
        "border/border02/r-b.png",
        60, 60, 60, 60);
    borderres.setLineDrawMode(LineDrawMode.SCALE);
    borderres.setResType(EResType.ASSET);
    if (!borderList.contains(borderres)) {
      borderList.add(0, borderres);
    }

    borderres = borderresItem(
        context,
        3,
        "3",
        "border/border03/icon.png",
        "border/border03/l.png",
        "border/border03/r.png",
        "border/border03/t.png",
        "border/border03/b.png",
        "border/border03/l-t.png",
        "border/border03/r-t.png",
        "border/border03/l-b.png",
        "border/border03/r-b.png",
        66, 66, 66, 66);
    borderres.setLineDrawMode(LineDrawMode.SCALE);
    borderres.setResType(EResType.ASSET);
    if (!borderList.contains(borderres)) {
      borderList.add(0, borderres);
    }

    borderres = borderresItem(
        context,
        4,
        "4",
        "border/border04/icon.png",
        "border/border04/l.png",
        "border/border04/r.png",
        "border/border04/t.png",
        "border/border04/b.png",
        "border/border04/l-t.png",
        "border/border04/r-t.png",
        "border/border04/l-b.png",
        "border/border04/r-b.png",
        88, 88, 88, 88);
    borderres.setLineDrawMode(LineDrawMode.SCALE);
    borderres.setResType(EResType.ASSET);
    if (!borderList.contains(borderres)) {
      borderList.add(0, borderres);
    }

    borderres = borderresItem(
        context,
        5,
        "5",
        "border/border05/icon.png",
        "border/border05/l.png",
        "border/border05/r.png",
        "border/border05/t.png",
        "border/border05/b.png",
        "border/border05/l-t.png",
        "border/border05/r-t.png",
        "border/border05/l-b.png",
        "border/border05/r-b.png",
        70, 74, 74, 94);
    borderres.setLineDrawMode(LineDrawMode.SCALE);
    borderres.setResType(EResType.ONLINE);
    if (!borderList.contains(borderres)) {
      borderList.add(0, borderres);
    }

    borderres = borderresItem(
        context,
        6,
        "6",
        "border/border06/icon.png",
        "border/border06/l.png",
        "border/border06/r.png",
        "border/border06/t.png",
        "border/border06/b.png",
        "border/border06/l-t.png",
        "border/border06/r-t.png",
        "border/border06/l-b.png",
        "border/border06/r-b.png",
        58, 58, 58, 58);
    borderres.setLineDrawMode(LineDrawMode.SCALE);
    borderres.setResType(EResType.ONLINE);
    if (!borderList.contains(borderres)) {
      borderList.add(0, borderres);
    }

    borderres = borderresItem(
        context,
        7,
        "7",
        "border/border07/icon.png",
        "border/border07/l.png",
        "border/border07/r.png",
        "border/border07/t.png",
        "border/border07/b.png",
        "border/border07/l-t.png",
        "border/border07/r-t.png",
        "border/border07/l-b.png",
        "border/border07/r-b.png",
        100, 100, 100, 100);
    borderres.setLineDrawMode(LineDrawMode.SCALE);
    borderres.setResType(EResType.ASSET);
    if (!borderList.contains(borderres)) {
      borderList.add(0, borderres);
    }

    borderres = borderresItem(
        context,
        8,
        "8",
        "border/border08/icon.png",
        "border/border08/l.png",
        "border/border08/r.png",
        "border/border08/t.png",
        "border/border08/b.png",
        "border/border08/l-t.png",
        "border/border08/r-t.png",
        "border/border08/l-b.png",
        "border/border08/r-b.png",
        80, 80, 80, 80);
    borderres.setLineDrawMode(LineDrawMode.SCALE);
    borderres.setResType(EResType.ASSET);
    if (!borderList.contains(borderres)) {
      borderList.add(0, borderres);
    }

    borderres = borderresItem(
        context,
        9,
        "9",
        "border/border09/icon.png",
        "border/border09/l.png",
        "border/border09/r.png",
        "border/border09/t.png",
        "border/border09/b.png",
        "border/border09/l-t.png",
        "border/border09/r-t.png",
        "border/border09/l-b.png",
        "border/border09/r-b.png",
        7, 198, 7, 198);
    borderres.setLineDrawMode(LineDrawMode.SCALE);
    borderres.setResType(EResType.ASSET);
    if (!borderList.contains(borderres)) {
      borderList.add(0, borderres);
    }

    borderres = borderresItem(
        context,
        10,
        "10",
        "border/border10/icon.png",
        "border/border10/l.png",
        "border/border10/r.png",
        "border/border10/t.png",
        "border/border10/b.png",
        "border/border10/l-t.png",
        "border/border10/r-t.png",
        "border/border10/l-b.png",
        "border/border10/r-b.png",
        98, 98, 98, 98);
    borderres.setLineDrawMode(LineDrawMode.SCALE);
    borderres.setResType(EResType.ONLINE);
    if (!borderList.contains(borderres)) {
      borderList.add(borderres);
    }

    borderres = borderresItem(
        context,
        11,
        "11",
        "border/border11/icon.png",
        "border/border11/l.png",
        "border/border11/r.png",
        "border/border11/t.png",
        "border/border11/b.png",
        "border/border11/l-t.png",
        "border/border11/r-t.png",
        "border/border11/l-b.png",
        "border/border11/r-b.png",
        298, 298, 298, 298);
    borderres.setLineDrawMode(LineDrawMode.SCALE);
    borderres.setResType(EResType.ONLINE);
    if (!borderList.contains(borderres)) {
      borderList.add(borderres);
    }

    borderres = borderresItem(
        context,
        12,
        "12",
        "border/border12/icon.png",
        "border/border12/l.png",
        "border/border12/r.png",
        "border/border12/t.png",
        "border/border12/b.png",
        "border/border12/l-t.png",
        "border/border12/r-t.png",
        "border/border12/l-b.png",
        "border/border12/r-b.png",
        44, 44, 44, 44);
    borderres.setLineDrawMode(LineDrawMode.SCALE);
    borderres.setResType(EResType.ONLINE);
    if (!borderList.contains(borderres)) {
      borderList.add(borderres);
    }

    borderres = borderresItem(
        context,
        13,
        "13",
        "border/border13/icon.png",
        "border/border13/l.png",
        "border/border13/r.png",
        "border/border13/t.png",
        "border/border13/b.png",
        "border/border13/l-t.png",
        "border/border13/r-t.png",
        "border/border13/l-b.png",
        "border/border13/r-b.png",
        38, 38, 38, 38);
    borderres.setLineDrawMode(LineDrawMode.TILE);
    borderres.setResType(EResType.ASSET);
    if (!borderList.contains(borderres)) {
      borderList.add(0, borderres);
    }

    borderres = borderresItem(
        context,
        14,
        "14",
        "border/border14/icon.png",
        "border/border14/l.png",
        "border/border14/r.png",
        "border/border14/t.png",
        "border/border14/b.png",
        "border/border14/l-t.png",
        "border/border14/r-t.png",
        "border/border14/l-b.png",
        "border/border14/r-b.png",
        115, 115, 115, 115);
    borderres.setLineDrawMode(LineDrawMode.TILE);
    borderres.setResType(EResType.ASSET);
    if (!borderList.contains(borderres)) {
      borderList.add(0, borderres);
    }

    borderres = borderresItem(
        context,
        16,
        "16",
        "border/border16/icon.png",
        "border/border16/l.png",
        "border/border16/r.png",
        "border/border16/t.png",
        "border/border16/b.png",
        "border/border16/l-t.png",
        "border/border16/r-t.png",
        "border/border16/l-b.png",
        "border/border16/r-b.png",
        38, 38, 38, 38);
    borderres.setLineDrawMode(LineDrawMode.TILE);
    borderres.setResType(EResType.ONLINE);
    if (!borderList.contains(borderres)) {
      borderList.add(0, borderres);
    }

    borderres = borderresItem(
        context,
        17,
        "17",
        "border/border17/icon.png",
        "border/border17/l.png",
        "border/border17/r.png",
        "border/border17/t.png",
        "border/border17/b.png",
        "border/border17/l-t.png",
        "border/border17/r-t.png",
        "border/border17/l-b.png",
        "border/border17/r-b.png",
        36, 36, 36, 36);
    borderres.setLineDrawMode(LineDrawMode.TILE);
    borderres.setResType(EResType.ONLINE);
    if (!borderList.contains(borderres)) {
      borderList.add(borderres);
    }

    borderres = borderresItem(
        context,
        18,
        "18",
        "border/border18/icon.png",
        "border/border18/l.png",
        "border/border18/r.png",
        "border/border18/t.png",
        "border/border18/b.png",
        "border/border18/l-t.png",
        "border/border18/r-t.png",
        "border/border18/l-b.png",
        "border/border18/r-b.png",
        54, 54, 54, 54);
    borderres.setLineDrawMode(LineDrawMode.TILE);
    borderres.setResType(EResType.ASSET);
    if (!borderList.contains(borderres)) {
      borderList.add(0, borderres);
    }

    borderres = borderresItem(
        context,
        19,
        "19",
        "border/border19/icon.png",
        "border/border19/l.png",
        "border/border19/r.png",
        "border/border19/t.png",
        "border/border19/b.png",
        "border/border19/l-t.png",
        "border/border19/r-t.png",
        "border/border19/l-b.png",
        "border/border19/r-b.png",
        36, 36, 36, 36);
    borderres.setLineDrawMode(LineDrawMode.TILE);
    borderres.setResType(EResType.ASSET);
    if (!borderList.contains(borderres)) {
      borderList.add(0, borderres);
    }

    borderres = borderresItem(
        context,
        20,
        "20",
        "border/border20/icon.png",
        "border/border20/l.png",
        "border/border20/r.png",
        "border/border20/t.png",
        "border/border20/b.png",
        "border/border20/l-t.png",
        "border/border20/r-t.png",
        "border/border20/l-b.png",
        "border/border20/r-b.png",
        50, 74, 50, 174);
    borderres.setLineDrawMode(LineDrawMode.TILE);
    borderres.setResType(EResType.ASSET);
    if (!borderList.contains(borderres)) {
      borderList.add(0, borderres);
    }

    borderres = borderresItem(
        context,
        21,
        "21",
        "border/border21/icon.png",
        "border/border21/l.png",
        "border/border21/r.png",
        "border/border21/t.png",
        "border/border21/b.png",
        "border/border21/l-t.png",
        "border/border21/r-t.png",
        "border/border21/l-b.png",
        "border/border21/r-b.png",
        50, 76, 50, 176);
    borderres.setLineDrawMode(LineDrawMode.TILE);
    borderres.setResType(EResType.ONLINE);
    if (!borderList.contains(borderres)) {
      borderList.add(borderres);
    }

    borderres = borderresItem(
        context,
        22,
        "22",
        "border/border22/icon.png",
        "border/border22/l.png",
        "border/border22/r.png",
        "border/border22/t.png",
        "border/border22/b.png",
        "border/border22/l-t.png",
        "border/border22/r-t.png",
        "border/border22/l-b.png",
        "border/border22/r-b.png",
        38, 38, 38, 38);
    borderres.setLineDrawMode(LineDrawMode.TILE);
    borderres.setResType(EResType.ASSET);
    if (!borderList.contains(borderres)) {
      borderList.add(0, borderres);
    }

    borderres = borderresItem(
        context,
        24,
        "24",
        "border/border24/icon.png",
        "border/border24/l.png",
        "border/border24/r.png",
        "border/border24/t.png",
        "border/border24/b.png",
        "border/border24/l-t.png",
        "border/border24/r-t.png",
        "border/border24/l-b.png",
        "border/border24/r-b.png",
        40, 50, 54, 54);
    borderres.setLineDrawMode(LineDrawMode.TILE);
    borderres.setResType(EResType.ASSET);
    if (!borderList.contains(borderres)) {
      borderList.add(0, borderres);
    }

    borderres = borderresItem(
        context,
        27,
        "27",
        "border/border27/icon.png",
        "border/border27/l.png",
        "border/border27/r.png",
        "border/border27/t.png",
        "border/border27/b.png",
        "border/border27/l-t.png",
        "border/border27/r-t.png",
        "border/border27/l-b.png",
        "border/border27/r-b.png",
        20, 20, 20, 20);
    borderres.setLineDrawMode(LineDrawMode.TILE);
    borderres.setResType(EResType.ASSET);
    if (!borderList.contains(borderres)) {
      borderList.add(0, borderres);
    }

    borderres = borderresItem(
        context,
        28,
        "28",
        "border/border28/icon.png",
        "border/border28/l.png",
        "border/border28/r.png",
        "border/border28/t.png",
        "border/border28/b.png",
        "border/border28/l-t.png",
        "border/border28/r-t.png",
        "border/border28/l-b.png",
        "border/border28/r-b.png",
        39, 44, 32, 36);
    borderres.setLineDrawMode(LineDrawMode.TILE);
    borderres.setResType(EResType.ASSET);
    if (!borderList.contains(borderres)) {
      borderList.add(0, borderres);
    }

  }

  /**
   * Two-value variant: sets only innerPx and innerPy, so innerPx2 and innerPy2 keep whatever
   * TBorderRes starts with. Every entry it builds is typed ASSET.
   */
  public TBorderRes borderresItem(Context context, int resId,
      String name,
      String icon, String leftUri, String rightUri, String topUri,
      String bottomUri, String leftTopUri, String rightTopUri,
      String leftBottomUri, String rightBottomUri, int width, int height) {
    final TBorderRes res = new TBorderRes();
    res.resId = resId;
    res.setResType(EResType.ASSET);
    res.setName(name);
    res.setIcon(icon);
    res.setLeftUri(leftUri);
    res.setRightUri(rightUri);
    res.setTopUri(topUri);
    res.setBottomUri(bottomUri);
    res.setLeftTopCornorUri(leftTopUri);
    res.setLeftBottomCornorUri(leftBottomUri);
    res.setRightTopCornorUri(rightTopUri);
    res.setRightBottomCornorUri(rightBottomUri);

    //defalut fixed px and py
    res.setInnerPx(width);
    res.setInnerPy(height);
    return res;
  }

  /**
   * Four-value variant used by preInstall; it fills all eight image paths, types the entry ASSET
   * and sets both padding pairs.
   */
  public TBorderRes borderresItem(Context context, int resId,
      String name,
      String icon, String leftUri, String rightUri, String topUri,
      String bottomUri, String leftTopUri, String rightTopUri,
      String leftBottomUri,
      String rightBottomUri, int px, int py, int px2, int py2) {

    TBorderRes res = new TBorderRes();
    res.setResType(EResType.ASSET);
    res.resId = resId;
    res.setName(name);
    res.setIcon(icon);
    res.setLeftUri(leftUri);
    res.setRightUri(rightUri);
    res.setTopUri(topUri);
    res.setBottomUri(bottomUri);
    res.setLeftTopCornorUri(leftTopUri);
    res.setLeftBottomCornorUri(leftBottomUri);
    res.setRightTopCornorUri(rightTopUri);
    res.setRightBottomCornorUri(rightBottomUri);

    //defalut fixed px and py
    res.setInnerPx(px);
    res.setInnerPy(py);
    res.setInnerPx2(px2);
    res.setInnerPy2(py2);

    return res;
  }

  /**
   * Returns the same live list as allItem, typed as List<?>.
   */
  public List<?> AllInfos() {
    return this.allItem();
  }

  /**
   * Keeps only user-downloaded entries: type NETWORK, isLocalOnlineRes not set and isShouldFirst
   * false. Reinstalled entries and the built-in online ids are excluded because installSceneInfo
   * and repairBorderRes set isLocalOnlineRes on them. Calling allItem first means an empty list is
   * refilled before filtering.
   */
  public List<?> netMaterials() {
    List<TBorderRes> newList = allItem();
    List<TBorderRes> netInfos = new ArrayList<TBorderRes>();
    for (TBorderRes info : newList) {
      if (!info.isShouldFirst() && !info.isLocalOnlineRes && info
          .getResType() == EResType.NETWORK) {
        netInfos.add(info);
      }
    }
    return netInfos;
  }

  /**
   * Only NETWORK entries can be deleted; the first one whose resId matches is removed from the
   * live list. Its files are then deleted, the list is re-archived and a removal broadcast is
   * sent. The loop breaks right after the removal, because the list has just shrunk under the
   * index loop. The files removed are those named by the argument, not by the list entry, and the
   * argument must be a TBorderRes once a match is found.
   */
  public void deleteInfo(TResInfo sceneInfo) {
    List<TBorderRes> newList = allItem();
    for (int i = 0; i < newList.size(); i++) {

      TBorderRes info = newList.get(i);
      if (info.getResType() != EResType.NETWORK) {
        continue;
      }
      if (info.resId == sceneInfo.resId) {
        // newList is borderList itself, so this removal changes the manager's state.
        newList.remove(info);

        // 2.从磁盘上删除下载的文件
        TBorderRes t = (TBorderRes) sceneInfo;
        // With a folder name, the whole downloaded folder under the border cache path is deleted.
        // Without one, each of the nine images is deleted by file name.
        if (sceneInfo.folderName != null
            && sceneInfo.folderName.length() > 0) {
          String materialPath = FileManager.getInstance()
              .getBorderFileCache().getCachePath();
          materialPath = materialPath + "/" + sceneInfo.folderName;
          File file = new File(materialPath);
          if (file.exists()) {
            DensityUtil.deleteFile(file);
          }
        } else {
          // The file name is the text after the last '/'. Example: for "a/b/icon.png", lastIndexOf
          // gives 3 and substring(4) gives "icon.png"; a path with no '/' gives -1 + 1 = 0, so the
          // whole string is used.
          int startPos = t.icon.lastIndexOf("/");
          String iconName = t.icon.substring(startPos + 1);
          FileManager.getInstance().deleteOnlineBitmapRes(
              EOnlineResType.BORDER, iconName);

          startPos = t.getLeftUri().lastIndexOf("/");
          String leftname = t.getLeftUri().substring(startPos + 1);
          FileManager.getInstance().deleteOnlineBitmapRes(
              EOnlineResType.BORDER, leftname);

          startPos = t.getRightUri().lastIndexOf("/");
          String rightname = t.getRightUri().substring(
              startPos + 1);
          FileManager.getInstance().deleteOnlineBitmapRes(
              EOnlineResType.BORDER,
              rightname);

          startPos = t.getTopUri().lastIndexOf("/");
          String topname = t.getTopUri().substring(startPos + 1);
          FileManager.getInstance().deleteOnlineBitmapRes(
              EOnlineResType.BORDER,
              topname);

          startPos = t.getBottomUri().lastIndexOf("/");
          String bottomname = t.getBottomUri().substring(
              startPos + 1);
          FileManager.getInstance().deleteOnlineBitmapRes(
              EOnlineResType.BORDER,
              bottomname);

          startPos = t.getLeftBottomCornorUri().lastIndexOf("/");
          String leftBottomName = t.getLeftBottomCornorUri()
              .substring(startPos + 1);
          FileManager.getInstance().deleteOnlineBitmapRes(
              EOnlineResType.BORDER,
              leftBottomName);

          startPos = t.getRightBottomCornorUri().lastIndexOf("/");
          String rightBottomName = t.getRightBottomCornorUri()
              .substring(startPos + 1);
          FileManager.getInstance().deleteOnlineBitmapRes(
              EOnlineResType.BORDER,
              rightBottomName);

          startPos = t.getLeftTopCornorUri().lastIndexOf("/");
          String leftTopName = t.getLeftTopCornorUri().substring(
              startPos + 1);
          FileManager.getInstance().deleteOnlineBitmapRes(
              EOnlineResType.BORDER,
              leftTopName);

          startPos = t.getRightTopCornorUri().lastIndexOf("/");
          String rightTopName = t.getRightTopCornorUri().substring(
              startPos + 1);
          FileManager.getInstance().deleteOnlineBitmapRes(
              EOnlineResType.BORDER,
              rightTopName);

        }
        // 3.重新归档
        this.archive();

        // 4.发送资源删除的广播
        Intent intentRemoveMaterial = new Intent(
            "ACTION_MATERIAL_REMOVE");
        // The removal broadcast carries only the material type, with no resId, unlike the download
        // broadcast.
        intentRemoveMaterial.putExtra("TYPE_MATERIAL",
            MaterialTypeUtils
                .getMaterialType(EOnlineResType.BORDER));
        CalmedexApplication.getInstance().getApplicationContext()
            .sendBroadcast(intentRemoveMaterial);

        break;
      }
    }
  }

}
