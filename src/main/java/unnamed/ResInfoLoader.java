package unnamed;

import com.brinedor.fotoproedit.activity.zimu.TZiMuLabelInfo;
import com.brinedor.fotoproedit.activity.zimu.TZiMuResInfo;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;

/**
 * Reads captions: a type of the library listing, and a downloaded caption's description.
 *
 * A listing type is {"id", "nameSimplified", "nameTraditional", "nameEnglish", "lists": [{"id",
 * the three names, "infos": [{"resId", "icon", "zipUrl", "otherAppStoreId", "needSharing",
 * "needReviewing", "wxdlShareInfo"}]}]}.
 *
 * A caption lies in the folder named after its resId, described by config.json: {"icon",
 * "isRepeat", "viewSize": {"width", "height"}, "viewArray": [labels]}, each label holding the
 * fields of TZiMuLabelInfo (frames as {"left", "top", "right", "bottom"}, colours as ARGB ints,
 * fontSize the font's download size in MB) with ViewTpye, position and alignment as the codes of
 * TZiMuLabelInfo's converters; image names are relative to the caption's folder.
 */
public class ResInfoLoader {

    /** The type with its lists and captions; null when it does not parse or holds no list. */
    public static ZiMuTypeInfo parseTypeInfo(JSONObject json) {
        try {
            ZiMuTypeInfo type = new Gson().fromJson(json.toString(), ZiMuTypeInfo.class);
            if (type.lists == null || type.lists.isEmpty()) {
                return null;
            }
            for (ZiMuListInfo list : type.lists) {
                for (TZiMuResInfo info : list.infos) {
                    info.TZListId = list.id;
                    info.TZTypeId = type.id;
                }
            }
            return type;
        } catch (Exception e) {
            return null;
        }
    }

    /** The downloaded caption resId in the folder dir/resId; null when it cannot be read. */
    public static TZiMuResInfo loadInfo(File dir, int resId) {
        try {
            return loadDescription(dir, resId);
        } catch (Exception e) {
            return null;
        }
    }

    private static TZiMuResInfo loadDescription(File dir, int resId) throws Exception {
        String folderName = String.valueOf(resId);
        String json = HttpRequest.readText(new FileInputStream(new File(new File(dir, folderName), "config.json")));
        TZiMuResInfo info = new Gson().fromJson(json, TZiMuResInfo.class);
        info.resId = resId;
        info.folderName = folderName;
        JSONArray views = new JSONObject(json).getJSONArray("viewArray");
        for (int i = 0; i < views.length(); i++) {
            JSONObject view = views.getJSONObject(i);
            TZiMuLabelInfo label = info.viewArray.get(i);
            label.ViewTpye = TZiMuLabelInfo.ZimuViewTypeFromInt(view.optInt("ViewTpye"));
            label.position = TZiMuLabelInfo.positionFromInt(view.optInt("position"));
            label.alignment = TZiMuLabelInfo.AlignmentFromInt(view.optInt("alignment", 1));
            label.folderName = folderName;
        }
        return info;
    }
}
