package unnamed;

import android.os.AsyncTask;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.FileManager;
import com.calmedex.model.res.TResInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a material's zip (zipUrl) in the background and unpacks it into a folder of its own,
 * named after the zip, in its type's download folder. The subclass of the type then builds the
 * material from the files and installs it in its manager, on the UI thread, before the callback
 * hears of it.
 */
public abstract class OnlineResDownloader {
    private static final int TIMEOUT = 20000;

    /** Hears of one download, on the UI thread. */
    public interface Callback {
        void onDownloadStart(TResInfo info);

        /** The material is installed; material is what the manager holds now. */
        void onDownloadFinished(TResInfo info, Object material);

        void onDownloadFailed(TResInfo info);
    }

    private final EOnlineResType type;

    protected OnlineResDownloader(EOnlineResType type) {
        this.type = type;
    }

    public void download(final TResInfo info, final Callback callback) {
        info.isDownloading = true;
        callback.onDownloadStart(info);
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    File folder = folder(info);
                    unzip(info.zipUrl, folder);
                    return build(info, folder);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Object material) {
                info.isDownloading = false;
                if (material == null) {
                    callback.onDownloadFailed(info);
                } else {
                    install(material);
                    callback.onDownloadFinished(info, material);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** The folder the material is unpacked into: one named after its zip in its type's folder. */
    protected File folder(TResInfo info) {
        String folderName = info.zipUrl.substring(info.zipUrl.lastIndexOf('/') + 1).replace(".fzip", "");
        return new File(FileManager.getInstance().fileCache(type).getDir(), folderName);
    }

    /** The material of the type, from the unpacked files in folder; runs in the background. */
    protected abstract Object build(TResInfo info, File folder) throws IOException;

    /** Hands the built material to its manager. */
    protected abstract void install(Object material);

    /** Copies the listed fields of the online entry into the installed material. */
    protected static void copyListing(TResInfo info, TResInfo material, File folder) {
        material.resId = info.resId;
        material.name = info.name;
        material.zipUrl = info.zipUrl;
        material.version = info.version;
        material.needSharing = info.needSharing;
        material.otherAppStoreId = info.otherAppStoreId;
        material.folderName = folder.getName();
    }

    /** The unpacked file of this name, or null when the zip had none. */
    protected static String file(File folder, String name) {
        File file = new File(folder, name);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    static void unzip(String url, File folder) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            folder.mkdirs();
            ZipInputStream in = new ZipInputStream(connection.getInputStream());
            try {
                byte[] buffer = new byte[8192];
                for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                    File file = new File(folder, new File(entry.getName()).getName());
                    if (entry.isDirectory()) {
                        continue;
                    }
                    OutputStream out = new FileOutputStream(file);
                    try {
                        for (int count; (count = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, count);
                        }
                    } finally {
                        out.close();
                    }
                }
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
