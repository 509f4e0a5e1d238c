package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the tag editor's servers: the tag suggestions, the online tag library and the
 * place search (whose address, /home/poi/search on the library host, is a guess). Each answer is
 * built from files under stubs/server:
 * HOST/tags/TITLE.txt, one suggestion a line;
 * cdn.global.photoapi.example/stickers/TYPEID-NAMECN-NAMEEN/RID.fzip (the tag's zip) with RID.png;
 * cdn.global.photoapi.example/poi/places.txt, NAME;CITY;LATITUDE;LONGITUDE a line.
 */
final class TagListings {
    private static final String LIBRARY_HOST = "cdn.global.photoapi.example";

    /** Places farther than this from the asked position are not near it. */
    private static final double NEAR_KM = 50;

    private TagListings() {
    }

    static void register() {
        MaterialServer.addListing("/home/PhotoTags/getTags/", new MaterialServer.Listing() {
            @Override
            public JSONObject build(File hostFolder, String host) throws Exception {
                return suggestions(hostFolder);
            }
        });
        MaterialServer.addListing("/home/stickerMaterial/getMaterialList", new MaterialServer.Listing() {
            @Override
            public JSONObject build(File hostFolder, String host) throws Exception {
                return tagLibrary(new File(MaterialServer.root(), LIBRARY_HOST));
            }
        });
        MaterialServer.addListing("/home/poi/search", new MaterialServer.Listing() {
            @Override
            public JSONObject build(File hostFolder, String host) throws Exception {
                return build(hostFolder, host, "");
            }

            @Override
            public JSONObject build(File hostFolder, String host, String query) throws Exception {
                return places(new File(hostFolder, "poi/places.txt"), parameters(query));
            }
        });
    }

    /** {"data": [{"title", "contents": [text]}]} */
    static JSONObject suggestions(File hostFolder) throws Exception {
        JSONArray groups = new JSONArray();
        for (File file : MaterialServer.sorted(new File(hostFolder, "tags"))) {
            groups.put(new JSONObject().put("title", file.getName().replace(".txt", ""))
                    .put("contents", new JSONArray(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))));
        }
        return new JSONObject().put("data", groups);
    }

    /** {"data": [{"isExpand", "listNameCN", "listNameTW", "listNameEN", "listId", "listIcon", "magsCount", "magsArray": [tag]}]} */
    static JSONObject tagLibrary(File hostFolder) throws Exception {
        JSONArray lists = new JSONArray();
        for (File folder : MaterialServer.sorted(new File(hostFolder, "stickers"))) {
            String[] typeAndNames = folder.getName().split("-", 3);
            String url = "http://" + LIBRARY_HOST + "/stickers/" + URLEncoder.encode(folder.getName(), "UTF-8") + "/";
            JSONArray tags = new JSONArray();
            for (File zip : MaterialServer.sorted(folder)) {
                if (zip.getName().endsWith(".fzip")) {
                    String rid = zip.getName().replace(".fzip", "");
                    tags.put(new JSONObject().put("rid", Integer.parseInt(rid)).put("typeId", Integer.parseInt(typeAndNames[0]))
                            .put("icon", url + rid + ".png").put("needReviewing", false).put("zipUrl", url + zip.getName())
                            .put("shareStyleID", "").put("dlUrl", "").put("otherAppStoreId", "").put("version", "1"));
                }
            }
            lists.put(new JSONObject().put("isExpand", false).put("listNameCN", typeAndNames[1]).put("listNameTW", typeAndNames[1])
                    .put("listNameEN", typeAndNames[2]).put("listId", Integer.parseInt(typeAndNames[0]))
                    .put("listIcon", tags.length() > 0 ? tags.getJSONObject(0).getString("icon") : "")
                    .put("magsCount", tags.length()).put("magsArray", tags));
        }
        return new JSONObject().put("status", 1).put("data", lists);
    }

    /** {"data": [{"name", "city"}]}: the places near lat/lng, nearest first, or those in city whose name holds keyword. */
    static JSONObject places(File file, Map<String, String> parameters) throws Exception {
        List<String[]> found = new ArrayList<String[]>();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String[] place = line.split(";");
            if (parameters.containsKey("keyword")) {
                if (place[1].equalsIgnoreCase(parameters.get("city"))
                        && place[0].toLowerCase().contains(parameters.get("keyword").toLowerCase())) {
                    found.add(place);
                }
            } else if (distance(place, parameters) < NEAR_KM) {
                found.add(place);
            }
        }
        if (!parameters.containsKey("keyword")) {
            found.sort((a, b) -> Double.compare(distance(a, parameters), distance(b, parameters)));
        }
        JSONArray data = new JSONArray();
        for (String[] place : found) {
            data.put(new JSONObject().put("name", place[0]).put("city", place[1]));
        }
        return new JSONObject().put("status", 1).put("data", data);
    }

    /** Kilometres between the place and the asked position. */
    private static double distance(String[] place, Map<String, String> parameters) {
        double latitude = Math.toRadians(Double.parseDouble(place[2]));
        double askedLatitude = Math.toRadians(Double.parseDouble(parameters.get("lat")));
        double longitudes = Math.toRadians(Double.parseDouble(place[3]) - Double.parseDouble(parameters.get("lng")));
        double x = longitudes * Math.cos((latitude + askedLatitude) / 2);
        return Math.hypot(x, latitude - askedLatitude) * 6371;
    }

    private static Map<String, String> parameters(String query) throws Exception {
        Map<String, String> parameters = new HashMap<String, String>();
        for (String pair : (query == null ? "" : query).split("&")) {
            String[] keyAndValue = pair.split("=", 2);
            if (keyAndValue.length == 2) {
                parameters.put(keyAndValue[0], URLDecoder.decode(keyAndValue[1], "UTF-8"));
            }
        }
        return parameters;
    }
}
