package unnamed;

import android.os.Environment;

/**
 * The folder edited photos are saved in; the camera folder until the user picks another.
 */
public class StoragePath {

    public static String getPath() {
        return AppPrefs.getString("save_path",
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/");
    }

    public static void setPath(String path) {
        AppPrefs.putString("save_path", path);
    }
}
