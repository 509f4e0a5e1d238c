/*
 * Robolectric tests of the online library screens run against the material server. The library
 * activity fetches the listing, shows it as sections, and installs a material when its cell is
 * tapped; the manage activity lists installed materials and deletes them. Further tests cover a
 * download completed by the share-result entry activity, a listing fetch dropped by a pause and
 * repeated on resume, and the dialog shown when there is no network. typeList waits for the
 * listing before any test reads rows.
 */
package com.calmedex.ResourceOnlineLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmedex.OnlineTestSupport;
import com.calmedex.ResourceOnlineLibrary.activity.MainResourceLibraryActivity;
import com.calmedex.ResourceOnlineLibrary.activity.MainResourceManageActivity;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;
import com.calmedex.ResourceOnlineLibrary.View.MaterialChildView;
import com.calmedex.model.res.EResType;
import com.garrodor.amazingphotoeditor.R;
import com.garrodor.amazingphotoeditor.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.DataCache;

@RunWith(RobolectricTestRunner.class)
public class OnlineLibraryTest {

    @Before
    public void setUp() throws Exception {
        OnlineTestSupport.setUp();
    }

    private static List<String> rowTexts(ListView list) {
        // Builds every row through the adapter with no recycled view; material rows and group
        // headers keep their titles under different ids.
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = (TextView) row.findViewById(row instanceof MaterialChildView ? R.id.material_title : R.id.material_group_title);
            texts.add(title.getText().toString());
        }
        return texts;
    }

    private static ListView typeList(MainResourceLibraryActivity activity) throws Exception {
        // The list view may not exist yet, and its adapter stays empty until the listing arrives.
        OnlineTestSupport.idleUntil(() -> activity.findViewById(R.id.typelist) != null
                && ((ListView) activity.findViewById(R.id.typelist)).getAdapter().getCount() > 0);
        return (ListView) activity.findViewById(R.id.typelist);
    }

    @Test
    public void listsTheSectionsTheServerHolds() throws Exception {
        MainResourceLibraryActivity activity = Robolectric.buildActivity(MainResourceLibraryActivity.class).setup().get();

        ListView list = typeList(activity);
        assertEquals(List.of("Collage", "Square backgrounds", "4x3 backgrounds", "Frames", "Borders", "Lights", "Light filters",
                "Picture in picture", "Scenes"), rowTexts(list));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.downloadProgressBar).getVisibility());
        // The fetched listing is also cached under this key.
        assertNotNull(DataCache.getInstance(activity).getAsJSONObject("json_allOnline_library"));
    }

    @Test
    public void aTappedMaterialIsInstalledAndTheManageScreenDeletesIt() throws Exception {
        MainResourceLibraryActivity activity = Robolectric.buildActivity(MainResourceLibraryActivity.class).setup().get();
        ListView list = typeList(activity);
        // Position 4 is "Borders" in the section order checked above.
        View borders = list.getAdapter().getView(4, null, list);
        list.performItemClick(borders, 4, 4);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GridView grid = (GridView) activity.findViewById(R.id.res_gridView);
        // The borders section offers two materials.
        assertEquals(2, grid.getAdapter().getCount());

        grid.getAdapter().getView(0, null, grid).performClick();
        // An installed material leaves the grid, so the count falls from 2 to 1; the one installed
        // is resId 901.
        OnlineTestSupport.idleUntil(() -> grid.getAdapter().getCount() == 1);
        TBorderRes lace = AnalyticsTracker.getInstance().getBorderManager().getInfoByResId(901);
        assertEquals(EResType.NETWORK, lace.getResType());
        assertTrue(new File(lace.getRightBottomCornorUri()).isFile());

        MainResourceManageActivity manage = Robolectric.buildActivity(MainResourceManageActivity.class).setup().get();
        ListView downloaded = (ListView) manage.findViewById(R.id.manage_list);
        assertEquals(1, downloaded.getAdapter().getCount());
        View row = downloaded.getAdapter().getView(0, null, downloaded);
        assertEquals("lace", ((TextView) row.findViewById(R.id.manage_item_name)).getText().toString());
        row.findViewById(R.id.manage_item_delete).performClick();
        assertEquals(0, downloaded.getAdapter().getCount());
        assertNull(AnalyticsTracker.getInstance().getBorderManager().getInfoByResId(901));
        // Deleting it also removes the folder that held its files.
        assertFalse(new File(lace.getRightBottomCornorUri()).getParentFile().exists());
    }

    @Test
    public void aWeChatShareDoneDownloadsTheMaterialTappedLast() throws Exception {
        MainResourceLibraryActivity activity = Robolectric.buildActivity(MainResourceLibraryActivity.class).setup().get();
        ListView list = typeList(activity);
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GridView grid = (GridView) activity.findViewById(R.id.res_gridView);
        String port = System.getProperty("http.proxyPort");
        // While the tap runs, the proxy port is set to 1. After the dialog closes, the grid still
        // holds two items, so nothing was installed; the old port is then restored.
        System.setProperty("http.proxyPort", "1");
        grid.getAdapter().getView(0, null, grid).performClick();
        OnlineTestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        System.setProperty("http.proxyPort", port);
        assertEquals(2, grid.getAdapter().getCount());

        // Creating the share-result activity with error code 0 starts the download of the material
        // tapped last, and the grid then drops to one item.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra(WXEntryActivity.ERROR_CODE, 0)).create();
        OnlineTestSupport.idleUntil(() -> grid.getAdapter().getCount() == 1);
        assertEquals(EResType.NETWORK, AnalyticsTracker.getInstance().getBorderManager().getInfoByResId(901).getResType());
    }

    @Test
    public void aListingCancelledByAPauseIsFetchedAgainOnResume() throws Exception {
        // AsyncTask work is held in a paused executor, so the pause and resume both happen before
        // the first listing request runs; runAll then runs everything queued.
        PausedExecutorService requests = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(requests);
        ActivityController<MainResourceLibraryActivity> controller =
                Robolectric.buildActivity(MainResourceLibraryActivity.class).setup();
        controller.pause().resume();
        requests.runAll();
        // The normal executor is restored so later tasks run without manual steps.
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        typeList(controller.get());
        assertEquals(View.INVISIBLE, controller.get().findViewById(R.id.downloadProgressBar).getVisibility());
    }

    @Test
    public void withoutNetworkTheLibrarySaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means the device reports no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Robolectric.buildActivity(MainResourceLibraryActivity.class).setup();

        // Building the activity without a network shows an alert with the network_connect_error
        // text.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_connect_error),
                shadowOf(dialog).getMessage().toString());
    }
}
