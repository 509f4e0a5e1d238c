/*
 * Robolectric tests of the material managers and downloaders run against the material server that
 * OnlineTestSupport.setUp starts. setUp also clears AnalyticsTracker's instance, so every test
 * gets managers built fresh. Downloads pass through one shared callback that stores either the
 * material or the failed info in a one-slot array; download() empties that slot, starts the
 * request and idles until the slot is filled. The tests cover built-in and online counts, installs
 * that newly built managers read back from disk, deletion by name and without a folder, the
 * uniqueness of layout names, and a failed download.
 */
package com.calmedex.ResourceOnlineLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.calmedex.OnlineTestSupport;
import com.calmedex.ResourceOnlineLibrary.border.TBorderManager;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;
import com.calmedex.ResourceOnlineLibrary.freeStyle.TPhotoComposeRectStyleManager;
import com.calmedex.ResourceOnlineLibrary.freeStyle.TPhotoFreeComposeStyleManager;
import com.calmedex.ResourceOnlineLibrary.pip.PipResourceManager;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;
import com.calmedex.model.res.TPhotoFreeFrameLayoutInfo;
import com.calmedex.model.res.TResInfo;
import com.calmedex.pip.model.TDFSceneInfo;
import com.calmedex.piprender.ESceneMode;
import com.calmedex.service.material.TComposeFreeStyleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import unnamed.AnalyticsTracker;
import unnamed.BorderDownloader;
import unnamed.OnlineResDownloader;
import unnamed.PipSceneDownloader;

@RunWith(RobolectricTestRunner.class)
public class MaterialManagersTest {
    /**
     * A one-slot array lets the anonymous callback write a result. It holds the material on
     * success and the request's own TResInfo on failure, which assertSame tells apart.
     */
    private final Object[] finished = new Object[1];

    private final OnlineResDownloader.Callback callback = new OnlineResDownloader.Callback() {
        @Override
        public void onDownloadStart(TResInfo info) {
        }

        @Override
        public void onDownloadFinished(TResInfo info, Object material) {
            finished[0] = material;
        }

        @Override
        public void onDownloadFailed(TResInfo info) {
            finished[0] = info;
        }
    };

    @Before
    public void setUp() throws Exception {
        OnlineTestSupport.setUp();
    }

    /**
     * Counts the entries whose resource type equals the given one; each entry is cast to TResInfo.
     */
    private static int count(Iterable<?> infos, EResType type) {
        int count = 0;
        for (Object info : infos) {
            count += ((TResInfo) info).getResType() == type ? 1 : 0;
        }
        return count;
    }

    private Object download(OnlineResDownloader downloader, TResInfo info) throws Exception {
        // The slot is emptied first; otherwise an earlier test's result would end the wait at
        // once.
        finished[0] = null;
        downloader.download(info, callback);
        OnlineTestSupport.idleUntil(() -> finished[0] != null);
        return finished[0];
    }

    @Test
    public void loadBuiltInsAndTheDownloadsOfTheirFixedUrls() throws Exception {
        TBorderManager borders = AnalyticsTracker.getInstance().getBorderManager();
        assertEquals(16, count(borders.allItem(), EResType.ASSET));
        assertEquals(8, count(borders.allItem(), EResType.ONLINE));
        PipResourceManager scenes = AnalyticsTracker.getInstance().getPipResourceManager();
        assertEquals(3, count(scenes.AllInfos(), EResType.ASSET));
        assertEquals(18, count(scenes.AllInfos(), EResType.ONLINE));
        assertEquals(14, new TPhotoFreeComposeStyleManager().allItem().size());
        assertEquals(14, new TPhotoComposeRectStyleManager().allItem().size());
        // The built-in asset folder border01 holds nine files.
        assertTrue(RuntimeEnvironment.getApplication().getAssets().list("border/border01").length == 9);

        download(BorderDownloader.getInstance(), borders.getInfoByResId(5));
        TDFSceneInfo umbrella = (TDFSceneInfo) download(PipSceneDownloader.getInstance(),
                scenes.getSceneInfoByName("umbrella", ESceneMode.SCENE_MODE1));
        assertEquals(new Rect(37, 121, 572, 612), umbrella.frameRect);
        assertTrue(umbrella.getPipCoverBitmap() != null);
        // A scene info built by hand, with only a name and an archive URL, is downloaded as well.
        TResInfo listed = new TResInfo();
        listed.name = "window";
        listed.zipUrl = "http://cdn.global.photoapi.example/library/Picture_in_picture/PIP_SCENE-Scenes/951-window.fzip";
        download(PipSceneDownloader.getInstance(), listed);

        // Managers built anew read the installed materials back from their archives.
        TBorderRes border = new TBorderManager(RuntimeEnvironment.getApplication()).getInfoByResId(5);
        assertEquals(EResType.NETWORK, border.getResType());
        assertTrue(new File(border.getLeftUri()).isFile());
        assertEquals(EResType.NETWORK, new PipResourceManager().getSceneInfoByName("window", ESceneMode.SCENE_MODE1).getResType());
    }

    @Test
    public void aBorderWithoutFolderHasEachOfItsFilesDeleted() throws Exception {
        TBorderManager borders = AnalyticsTracker.getInstance().getBorderManager();
        TBorderRes border = (TBorderRes) download(BorderDownloader.getInstance(), borders.getInfoByResId(6));
        // The icon's parent is the border's own folder, and that folder's parent is the cache
        // directory.
        File folder = new File(border.icon);
        folder = folder.getParentFile();
        File cache = folder.getParentFile();
        // Moves every file up into the cache directory, then clears folderName and the local flag,
        // so deleteInfo has no folder to remove.
        for (File file : folder.listFiles()) {
            file.renameTo(new File(cache, file.getName()));
        }
        border.folderName = null;
        border.isLocalOnlineRes = false;

        borders.deleteInfo(border);

        // Only plain files are counted, so the emptied folder left behind does not matter; every
        // moved file must be gone.
        assertEquals(0, cache.listFiles(File::isFile).length);
    }

    @Test
    public void freeStyleLayoutsHaveOneNameEach() {
        Set<String> names = new HashSet<String>();
        TComposeFreeStyleManager manager = new TComposeFreeStyleManager();
        // Covers compose counts 1 to 9; every style has as many layout entries as its count, and
        // no name may repeat across all counts, which gives 40 in total.
        for (int count = 1; count <= 9; count++) {
            for (TPhotoFreeFrameLayoutInfo style : manager.getAllStylesByComposeCount(count)) {
                assertTrue(style.name, names.add(style.name));
                assertEquals(count, style.layoutInfoes.size());
            }
        }
        assertEquals(40, names.size());
    }

    @Test
    public void deletingADownloadedRectStyleRemovesEachOfItsName() {
        TPhotoComposeRectStyleManager styles = AnalyticsTracker.getInstance().getRectStyleManager();
        // Two downloaded styles share the name "stripes" but have different resIds, 901 and 902,
        // and different folders.
        for (int resId = 901; resId <= 902; resId++) {
            TPhotoFreeComposeStyleInfo style = new TPhotoFreeComposeStyleInfo();
            style.resId = resId;
            style.name = "stripes";
            style.folderName = "stripes" + resId;
            style.backgroundImageURL = "bg.png";
            styles.filterDownloadFinished(style);
        }

        // Deleting only 902 must leave no net material, both in this manager and in one built
        // fresh from disk, so every entry with that name is removed.
        styles.deleteInfo(styles.getInfoByResId(902));

        assertEquals(0, styles.netMaterials().size());
        assertEquals(0, new TPhotoComposeRectStyleManager().netMaterials().size());
    }

    @Test
    public void aMaterialTheServerLacksFailsAndInstallsNothing() throws Exception {
        TResInfo missing = new TResInfo();
        missing.resId = 999;
        missing.zipUrl = "http://cdn.global.photoapi.example/library/Frames/BORDER-Borders/999-none.fzip";

        // A failed download hands back the same info object, and the manager gains no entry for
        // resId 999.
        assertSame(missing, download(BorderDownloader.getInstance(), missing));
        assertNull(AnalyticsTracker.getInstance().getBorderManager().getInfoByResId(999));
    }
}
