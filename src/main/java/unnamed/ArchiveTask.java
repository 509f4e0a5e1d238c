/*
 * Turns the caption list into JSON with Gson off the main thread and stores it in the manager's
 * file cache under TZiMuInfoManager.ARCHIVEFILENAME.
 */
package unnamed;

import android.os.AsyncTask;

import com.brinedor.fotoproedit.activity.zimu.TZiMuInfoManager;
import com.brinedor.fotoproedit.activity.zimu.TZiMuResInfo;
import com.google.gson.Gson;

import java.util.List;

/**
 * Writes the downloaded captions, as JSON, into the caption archive in the background.
 */
public class ArchiveTask extends AsyncTask<Void, Void, Void> {
    final TZiMuInfoManager manager;
    final List<TZiMuResInfo> infos;

    public ArchiveTask(TZiMuInfoManager manager, List<TZiMuResInfo> infos) {
        this.manager = manager;
        this.infos = infos;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The shared semaphore keeps this write from overlapping other holders of semp. Acquiring
        // uninterruptibly waits through interrupts, and the finally releases the permit even if
        // the write throws.
        TZiMuInfoManager.semp.acquireUninterruptibly();
        try {
            manager.getFileCache().putObject(TZiMuInfoManager.ARCHIVEFILENAME, new Gson().toJson(infos), new ObjectSerializer());
        } finally {
            TZiMuInfoManager.semp.release();
        }
        return null;
    }
}
