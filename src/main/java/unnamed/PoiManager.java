package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Searches places (points of interest) on the place server, near a position or by name in a city.
 * The callback hears the place names on the UI thread, none when the search fails.
 */
public class PoiManager implements HttpRequest.Callback {
    private static final String POI_URL = ConnectivityUtil.HOST + "/home/poi/search";

    private final PoiCallback callback;

    public PoiManager(PoiCallback callback) {
        this.callback = callback;
    }

    public void searchPoi(String city, String keyword) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("city", city);
        params.put("keyword", keyword);
        new HttpRequest().get(POI_URL, params, this);
    }

    public void searchPoi(double latitude, double longitude, String countryCode) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("lat", String.valueOf(latitude));
        params.put("lng", String.valueOf(longitude));
        params.put("countrycode", countryCode);
        new HttpRequest().get(POI_URL, params, this);
    }

    @Override
    public void onSuccess(JSONObject response) {
        ArrayList<String> places = new ArrayList<String>();
        JSONArray data = JsonFieldReader.getJSONArray(response, "data");
        for (int i = 0; i < data.length(); i++) {
            places.add(JsonFieldReader.getString(data.optJSONObject(i), "name"));
        }
        callback.onPoiSearched(places);
    }

    @Override
    public void onFailure(Exception error) {
        callback.onPoiSearched(new ArrayList<String>());
    }
}
