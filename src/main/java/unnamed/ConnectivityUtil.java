package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state and the addresses of the material server's listings.
 */
public class ConnectivityUtil {

    static final String HOST = "http://cdn.global.photoapi.example";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Listing of every online material, grouped in sections. */
    public static String getOnlineLibraryUrl() {
        return HOST + "/home/material/getAllMaterialList?os=android";
    }

    /** Listing of the online text backgrounds. */
    public static String getTextBgListUrl() {
        return HOST + "/home/textMaterial/getMaterialList?os=android";
    }
}
