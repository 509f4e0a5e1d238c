/*
 * Stores and loads objects as files in a private app folder, one file per key, with the caller's
 * ObjectSerializer doing the byte format. Each read and each write opens and closes its own
 * stream.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A named folder in the app's private storage, holding one file per key.
 */
public class FileCache {
    private final File dir;

    public FileCache(Context context, String name) {
        // Context.getDir creates the folder when it is missing, so the folder exists once the
        // constructor returns.
        dir = context.getDir(name, Context.MODE_PRIVATE);
    }

    public File getDir() {
        return dir;
    }

    public String getCachePath() {
        return dir.getAbsolutePath();
    }

    /** The stored value, read back by the serializer; null when absent or unreadable. */
    public Object getObject(String key, ObjectSerializer serializer) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                return serializer.readObject(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public boolean putObject(String key, Object value, ObjectSerializer serializer) {
        File file = new File(dir, key);
        // Creates the parent folders first, which matters when a key holds a path separator, such
        // as "a/b".
        file.getParentFile().mkdirs();
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                serializer.writeObject(out, value);
            } finally {
                out.close();
            }
            return true;
        } catch (Exception e) {
            // A failed write deletes the file, so a half-written file is not read back later.
            file.delete();
            return false;
        }
    }

    public void removeObject(String key) {
        new File(dir, key).delete();
    }
}
