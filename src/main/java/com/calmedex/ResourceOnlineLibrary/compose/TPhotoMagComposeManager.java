/*
 * Holds one ordered list of magazine templates. The list is filled on construction from a bundled
 * JSON array and changed afterwards only by MagInfoDownloadFinished. Lookups scan the list
 * linearly by resId, and the type query classifies each template with
 * TPhotoComposeInfo.getObroRaType. Nothing is saved here, so templates added to the list last only
 * as long as this object.
 */
package com.calmedex.ResourceOnlineLibrary.compose;

import com.calmedex.application.CalmedexApplication;
import com.garrodor.amazingphotoeditor.link.model.TPhotoLinkComposeInfo;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The magazine templates: the bundled strip templates of assets/obrora/link_styles.json and the
 * templates downloaded since.
 */
public class TPhotoMagComposeManager {
    private final List<TPhotoComposeInfo> composeInfos = new ArrayList<TPhotoComposeInfo>();

    public TPhotoMagComposeManager() {
        try {
            // The asset is read as UTF-8. An IOException while opening or reading it leaves the
            // list empty, and the constructor still returns normally.
            Reader reader = new InputStreamReader(CalmedexApplication.appContext.getAssets().open("obrora/link_styles.json"), "UTF-8");
            try {
                // Every bundled entry is parsed as a TPhotoLinkComposeInfo, so all of them
                // classify as LINK_LIB_SIZE_TYPE.
                composeInfos.addAll(Arrays.asList(new Gson().fromJson(reader, TPhotoLinkComposeInfo[].class)));
            } finally {
                // Closed in finally so that the asset stream is released even when parsing throws.
                reader.close();
            }
        } catch (IOException e) {
            // no bundled templates
        }
    }

    public boolean isExistedByResId(int resId) {
        return getComposeInfoByResId(resId) != null;
    }

    public TPhotoComposeInfo getComposeInfoByResId(int resId) {
        for (TPhotoComposeInfo info : composeInfos) {
            // If two templates share a resId, the first one in list order wins.
            if (info.resId == resId) {
                return info;
            }
        }
        return null;
    }

    /** The templates of the type, in order; ALL_SIZE_TYPE gives all of them. */
    public List<TPhotoComposeInfo> getComposeInfos(ObroRaType type) {
        List<TPhotoComposeInfo> infos = new ArrayList<TPhotoComposeInfo>();
        for (TPhotoComposeInfo info : composeInfos) {
            // Example: a 300 by 300 template that is not a link template is SQ_LIB_SIZE_TYPE. It
            // is returned for that type and for ALL_SIZE_TYPE, in list order.
            if (type == ObroRaType.ALL_SIZE_TYPE || TPhotoComposeInfo.getObroRaType(info) == type) {
                infos.add(info);
            }
        }
        return infos;
    }

    public List<TPhotoLinkComposeInfo> getAllLinkComposeInfo() {
        List<TPhotoLinkComposeInfo> infos = new ArrayList<TPhotoLinkComposeInfo>();
        for (TPhotoComposeInfo info : composeInfos) {
            if (info instanceof TPhotoLinkComposeInfo) {
                infos.add((TPhotoLinkComposeInfo) info);
            }
        }
        return infos;
    }

    /** A downloaded template replaces the one of the same resId, or comes first. */
    public void MagInfoDownloadFinished(TPhotoComposeInfo info) {
        TPhotoComposeInfo old = getComposeInfoByResId(info.resId);
        if (old != null) {
            // It is replaced at the old template's index, so its place in the list is kept.
            composeInfos.set(composeInfos.indexOf(old), info);
        } else {
            // A new resId goes to the front, so the newest downloads come first.
            composeInfos.add(0, info);
        }
    }
}
