package unnamed;

import android.content.Context;

import com.calmedex.application.CalmedexApplication;

import java.util.Locale;

/**
 * Data source of the home wall, and the request parameters the material server expects.
 */
public class HomeWallDataProvider {

    /** Info of one material; the caller appends "&ID=" and the parameters. */
    public static String resourceInfoUrl = ConnectivityUtil.HOST + "/home/material/getMaterialInfo?os=android";

    private static final HomeWallDataProvider instance = new HomeWallDataProvider();

    public static HomeWallDataProvider getInstance() {
        return instance;
    }

    /** Placement of the wall on the share screen. */
    public static String getPlacementId() {
        return "sharewall";
    }

    public static boolean isNetworkAvailable(Context context) {
        return ConnectivityUtil.isNetworkAvailable(context);
    }

    public static String getCommonParams() {
        return "prelang=" + Locale.getDefault().getLanguage() + "&countrycode=" + Locale.getDefault().getCountry()
                + "&fotouuid=" + DeviceUtil.getUuid(CalmedexApplication.appContext);
    }
}
