package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * JSON documents kept by key in the app's cache folder, such as the downloaded listings.
 */
public class DataCache {
    private final File dir;

    private DataCache(Context context) {
        dir = new File(context.getCacheDir(), "DataCache");
        dir.mkdirs();
    }

    public static DataCache getInstance(Context context) {
        return new DataCache(context);
    }

    public void put(String key, JSONObject value) {
        try {
            OutputStream out = new FileOutputStream(new File(dir, key));
            try {
                out.write(value.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            new File(dir, key).delete();
        }
    }

    /** The stored document, or null when there is none or it does not parse. */
    public JSONObject getAsJSONObject(String key) {
        File file = new File(dir, key);
        try {
            byte[] data = new byte[(int) file.length()];
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                in.readFully(data);
            } finally {
                in.close();
            }
            return new JSONObject(new String(data, "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
