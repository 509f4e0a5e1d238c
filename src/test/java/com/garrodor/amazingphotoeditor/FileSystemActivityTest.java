/*
 * Checks the folder picker over a temporary folder tree: what it lists, entering a folder,
 * creating folders through its dialog, choosing one as the save path, and stepping back up until
 * it closes. The picker opens on the parent of StoragePath's saved folder, and selecting a folder
 * writes a new path back to it.
 */
package com.garrodor.amazingphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calmedex.setting.CommonBottomView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.StoragePath;

@RunWith(RobolectricTestRunner.class)
public class FileSystemActivityTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Each adapter item is a path string. The names are sorted so that the checks do not depend on
     * the adapter's order.
     */
    private static List<String> shownNames(FileSystemActivity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.list_files)).getAdapter();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(new File((String) adapter.getItem(i)).getName());
        }
        Collections.sort(names);
        return names;
    }

    private static int positionOf(FileSystemActivity activity, String name) {
        // Positions come from the activity's own file list, not the sorted names, so a click lands
        // on the adapter position that holds that file.
        List<File> files = activity.getCurrentFiles();
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).getName().equals(name)) {
                return i;
            }
        }
        // Fails the test when no listed file has that name.
        throw new AssertionError(name);
    }

    private static void createFolder(FileSystemActivity activity, String name) {
        ((CommonBottomView) activity.findViewById(R.id.actionBottomView)).getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        input.setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsEntersCreatesAndSelectsFolders() throws Exception {
        File sdcard = temp.newFolder("sdcard");
        new File(sdcard, "DCIM").mkdir();
        new File(sdcard, "Pictures/Holiday").mkdirs();
        // The dot-named folder is left out of the listing that is expected next.
        new File(sdcard, ".thumbnails").mkdir();
        // The saved path ends in a slash. The picker still opens on "sdcard", the parent of DCIM,
        // and lists DCIM and Pictures.
        StoragePath.setPath(new File(sdcard, "DCIM").getAbsolutePath() + "/");

        FileSystemActivity activity = Robolectric.setupActivity(FileSystemActivity.class);
        assertEquals(Arrays.asList("DCIM", "Pictures"), shownNames(activity));

        ListView list = (ListView) activity.findViewById(R.id.list_files);
        list.performItemClick(null, positionOf(activity, "Pictures"), 0);
        assertEquals(Collections.singletonList("Holiday"), shownNames(activity));
        assertEquals(new File(sdcard, "Pictures").getAbsolutePath(),
                ((TextView) activity.findViewById(R.id.txt_showfile)).getText().toString());

        createFolder(activity, "Trip");
        assertTrue(new File(sdcard, "Pictures/Trip").isDirectory());
        assertEquals(Arrays.asList("Holiday", "Trip"), shownNames(activity));
        // Creating a name that already exists is refused with a toast.
        createFolder(activity, "Trip");
        assertEquals(activity.getString(R.string.folder_exists), ShadowToast.getTextOfLatestToast());

        int trip = positionOf(activity, "Trip");
        // Each row's view holds its own select button, so the row is built from the adapter and
        // its button clicked. The new path is stored without a trailing slash.
        list.getAdapter().getView(trip, null, list).findViewById(R.id.btn_select_folder).performClick();
        assertEquals(new File(sdcard, "Pictures/Trip").getAbsolutePath(), StoragePath.getPath());

        // Each onBackTopLayer call climbs one folder.
        activity.onBackTopLayer();
        assertEquals(Arrays.asList("DCIM", "Pictures"), shownNames(activity));
        assertFalse(activity.isFinishing());
        // Above the "sdcard" folder lies none of the storage folders: up closes the picker.
        activity.onBackTopLayer();
        assertTrue(activity.isFinishing());
    }
}
