package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

/**
 * The caption server's listings, built from the files under stubs/server/HOST:
 * zimu/TYPEID-TYPE/LISTID-LIST/RESID.fzip (a caption's zip) with RESID.png (its icon) makes the
 * caption library (ApiUrls.getZiMuLibraryUrl), and textbg/ID-NAME.fzip with ID-NAME.png the
 * online text backgrounds (ConnectivityUtil.getTextBgListUrl). "_" in a name reads as a space.
 */
final class CaptionListings {

    private CaptionListings() {
    }

    static void register() {
        MaterialServer.addListing("/home/zimu/getZiMuList", CaptionListings::captions);
        MaterialServer.addListing("/home/textMaterial/getMaterialList", CaptionListings::textBackgrounds);
    }

    /** {"data": [types {"id", names, "lists": [{"id", names, "infos": [{"resId", "icon", "zipUrl"}]}]}]} */
    static JSONObject captions(File hostFolder, String host) throws Exception {
        JSONArray types = new JSONArray();
        for (File typeFolder : MaterialServer.sorted(new File(hostFolder, "zimu"))) {
            JSONArray lists = new JSONArray();
            for (File listFolder : MaterialServer.sorted(typeFolder)) {
                JSONArray infos = new JSONArray();
                String folderUrl = "http://" + host + "/zimu/" + typeFolder.getName() + "/" + listFolder.getName() + "/";
                for (File zip : MaterialServer.sorted(listFolder)) {
                    if (zip.getName().endsWith(".fzip")) {
                        String resId = zip.getName().replace(".fzip", "");
                        infos.put(new JSONObject().put("resId", Integer.parseInt(resId)).put("icon", folderUrl + resId + ".png")
                                .put("zipUrl", folderUrl + zip.getName()));
                    }
                }
                lists.put(named(listFolder).put("infos", infos));
            }
            types.put(named(typeFolder).put("lists", lists));
        }
        return new JSONObject().put("status", 1).put("data", types);
    }

    /** {"data": [{"id", "name", "version", "iconUrl", "zipUrl"}]} */
    static JSONObject textBackgrounds(File hostFolder, String host) throws Exception {
        JSONArray backgrounds = new JSONArray();
        for (File zip : MaterialServer.sorted(new File(hostFolder, "textbg"))) {
            if (zip.getName().endsWith(".fzip")) {
                String baseName = zip.getName().replace(".fzip", "");
                String[] idAndName = baseName.split("-", 2);
                backgrounds.put(new JSONObject().put("id", Integer.parseInt(idAndName[0])).put("name", idAndName[1].replace('_', ' '))
                        .put("version", "1").put("iconUrl", "http://" + host + "/textbg/" + baseName + ".png")
                        .put("zipUrl", "http://" + host + "/textbg/" + zip.getName()));
            }
        }
        return new JSONObject().put("status", 1).put("data", backgrounds);
    }

    private static JSONObject named(File folder) throws Exception {
        String[] idAndName = folder.getName().split("-", 2);
        String name = idAndName[1].replace('_', ' ');
        return new JSONObject().put("id", Integer.parseInt(idAndName[0])).put("nameSimplified", name).put("nameTraditional", name)
                .put("nameEnglish", name);
    }
}
