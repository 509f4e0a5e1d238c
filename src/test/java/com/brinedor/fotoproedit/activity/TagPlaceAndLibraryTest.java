/*
 * Drives the tag editor through Robolectric to check the place list, the online tag library and
 * the entry from the home screen. Each test resets the tag manager and online support through
 * TagTestSupport, starts the editor, then waits for asynchronous work with
 * OnlineTestSupport.idleUntil or a fixed idle of the main looper. Tag state is read through the
 * TTagManager singleton and the last child of the image area. Calling TagTestSupport.setUp a
 * second time inside a test drops that singleton, so the assertions after it check what was kept
 * in storage.
 */
package com.brinedor.fotoproedit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.fotoproedit.activity.tagtag.TTagInfo;
import com.brinedor.fotoproedit.activity.tagtag.TTagManager;
import com.brinedor.fotoproedit.activity.tagtag.TTagView;
import com.brinedor.fotoproedit.activity.tagtag.TagResourceOnlineLibraryView;
import com.brinedor.sketch.activity.TTieZhiActivity;
import com.calmedex.OnlineTestSupport;
import com.garrodor.amazingphotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.BitmapProcessor;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TagPlaceAndLibraryTest {

    @Before
    public void setUp() throws Exception {
        TagTestSupport.setUp();
    }

    /**
     * Collects the text of every row after the header views; each row must be a TextView, and rows
     * are built fresh with a null convert view.
     */
    private static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<String>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return texts;
    }

    /** Opens the place list for the point tapped at (100, 100); returns it once it lists places. */
    private static ListView openPlaces(ProEditTagActivity activity) throws Exception {
        TagTestSupport.tap(activity.findViewById(R.id.img_display), 100, 100);
        activity.findViewById(R.id.img_place).performClick();
        ListView list = (ListView) activity.findViewById(R.id.tag_history_place_list);
        // Waits until the adapter holds more entries than its headers, that is, at least one place
        // has arrived.
        OnlineTestSupport.idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount());
        return list;
    }

    /**
     * Tags are appended to the image area, so its last child is the one added most recently.
     */
    private static TTagView lastTag(Activity activity) {
        ViewGroup area = (ViewGroup) activity.findViewById(R.id.ly_imgae_area);
        return (TTagView) area.getChildAt(area.getChildCount() - 1);
    }

    /** A photo file; taken at 41.2 N, 73.5 W when located. */
    private static String photo(boolean located) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        if (located) {
            ExifInterface exif = new ExifInterface(file.getPath());
            // Rational degrees, minutes and seconds: 41 + 12/60 = 41.2 and 73 + 30/60 = 73.5, with
            // the N and W refs giving the hemisphere.
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "41/1,12/1,0/1");
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "73/1,30/1,0/1");
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "W");
            exif.saveAttributes();
        }
        // Handed to the editor as a file URI string in the selected-image extra.
        return Uri.fromFile(file).toString();
    }

    @Test
    public void aPlaceNearTheDeviceIsAddedAsATag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Location permission and a simulated GPS fix let the editor look for places around the
        // device rather than around the photo.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.7128);
        here.setLongitude(-74.0060);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        ProEditTagActivity activity = TagTestSupport.start().get();

        ListView places = openPlaces(activity);
        assertEquals(List.of("Harbour Cafe", "City Library", "Riverside Park"), rows(places));
        // Adapter positions count header views first; position 2 is the second entry of the place
        // list, the one the assertion expects as City Library.
        places.performItemClick(places.getAdapter().getView(2, null, places), 2, 2);
        TagTestSupport.idle(400);

        assertEquals("City Library", lastTag(activity).getContent());
        // Choosing a place hides the list again, and the newest choice goes to the front of the
        // place history.
        assertEquals(View.INVISIBLE, ProEditTagActivity.getTagPlaceListView(activity).getVisibility());
        assertEquals("City Library", TTagManager.instance().getPlaceHistoryArray().get(0).inputHisContent);
    }

    @Test
    public void thePhotosOwnPositionFindsThePlacesAndATypedPlaceIsKept() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProEditTagActivity.class)
                .putExtra(ProEditTagActivity.SELECTED_IMAGE_URI_KEY, photo(true));
        ProEditTagActivity activity = TagTestSupport.start(intent).get();

        ListView places = openPlaces(activity);
        // The located photo carries its own position, so a different set of places comes back than
        // for the device position in the test before.
        assertEquals(List.of("Old Mill Bakery", "Hilltop Cafe"), rows(places));
        ((EditText) activity.findViewById(R.id.txt_place_input)).setText("Grandma's");
        TextView add = (TextView) activity.findViewById(R.id.txt_place_add);
        // The add label echoes the typed text after the add prefix.
        assertEquals(activity.getString(R.string.tag_add) + "Grandma's", add.getText().toString());
        activity.findViewById(R.id.add_place_container).performClick();
        TagTestSupport.idle(400);
        assertEquals("Grandma's", lastTag(activity).getContent());

        // Clears the manager singleton so the history below is read anew, proving the typed place
        // was stored and not only held in memory.
        TagTestSupport.setUp();
        assertEquals("Grandma's", TTagManager.instance().getPlaceHistoryArray().get(0).inputHisContent);
    }

    /** A geocoder that finds every position in Brookfield (Robolectric's answers per instance). */
    @Implements(Geocoder.class)
    public static class BrookfieldGeocoder {
        /**
         * Ignores the coordinates and the limit and answers with one address whose only field set
         * is the locality.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setLocality("Brookfield");
            return List.of(address);
        }
    }

    @Test
    @Config(shadows = BrookfieldGeocoder.class)
    public void aTypedSearchFindsThePlacesInThePhotosCity() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProEditTagActivity.class)
                .putExtra(ProEditTagActivity.SELECTED_IMAGE_URI_KEY, photo(true));
        ProEditTagActivity activity = TagTestSupport.start(intent).get();

        ListView places = openPlaces(activity);
        ((EditText) activity.findViewById(R.id.txt_place_input)).setText("Cafe");
        activity.findViewById(R.id.search_place_container).performClick();
        // Searching "Cafe" in the photo's locality keeps only the matching place, so the list
        // narrows to a single row.
        OnlineTestSupport.idleUntil(() -> rows(places).equals(List.of("Hilltop Cafe")));
    }

    @Test
    public void theOnlineLibraryListsTheServersTagsAndATappedOneJoinsItsStyleBar() throws Exception {
        ProEditTagActivity activity = TagTestSupport.start().get();
        // Counted before any download so the bar's growth by one can be checked.
        int bundledPets = TTagManager.instance().getanimalTagArrays().size();
        activity.findViewById(R.id.tag_library_btn).performClick();
        TagTestSupport.idle(600);
        TagResourceOnlineLibraryView library = ProEditTagActivity.getOnlineLibraryView(activity);
        // The library reply is loaded asynchronously; four rows belong to the two sections that
        // follow.
        OnlineTestSupport.idleUntil(() -> library.adapter != null && library.adapter.getCount() == 4);
        assertEquals(List.of("现代", "宠物"), new ArrayList<String>(library.sectionInfos.keySet()));

        // Position 3 is the last of the four rows; its first child is the tag cell that starts the
        // download when clicked.
        ViewGroup petsRow = (ViewGroup) library.adapter.getView(3, null, library.listView);
        petsRow.getChildAt(0).performClick();
        // A section disappears from the library once its tag has been downloaded.
        OnlineTestSupport.idleUntil(() -> !library.sectionInfos.containsKey("宠物"));

        TTagInfo downloaded = TTagManager.instance().getanimalTagArrays().get(0);
        // The downloaded tag is put first among the animal tags, with its preview image saved as a
        // file.
        assertEquals(902, downloaded.resId);
        assertTrue(new File(downloaded.previewImg).isFile());
        ViewGroup petsBar = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.pets_tag_ScrollView)).getChildAt(0);
        assertEquals(bundledPets + 1, petsBar.getChildCount());
        // With one section gone the adapter falls from four rows to two.
        assertEquals(2, library.adapter.getCount());

        // A fresh manager still lists the downloaded tag first, so the download survives in
        // storage.
        TagTestSupport.setUp();
        assertEquals(902, TTagManager.instance().getanimalTagArrays().get(0).resId);
        assertEquals(bundledPets + 1, TTagManager.instance().getanimalTagArrays().size());
    }

    @Test
    public void withoutNetworkATappedTagIsNotDownloaded() throws Exception {
        ProEditTagActivity activity = TagTestSupport.start().get();
        activity.findViewById(R.id.tag_library_btn).performClick();
        TagTestSupport.idle(600);
        TagResourceOnlineLibraryView library = ProEditTagActivity.getOnlineLibraryView(activity);
        OnlineTestSupport.idleUntil(() -> library.adapter != null && library.adapter.getCount() == 4);
        // Removing the active network after the library has loaded makes the tap hit the offline
        // path.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        ((ViewGroup) library.adapter.getView(3, null, library.listView)).getChildAt(0).performClick();

        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        // No download is started and no tag is registered under the server id.
        assertNull(library.downloadInfo);
        assertNull(TTagManager.instance().getTagInfoByResId(902, TTagManager.ANIMAL_TYPE));
    }

    @Test
    public void homesTagEntryOpensTheEditorOnThePhotoAndSavesTheTaggedPicture() throws Exception {
        String uri = photo(false);
        Intent home = new Intent(RuntimeEnvironment.getApplication(), TTieZhiActivity.class)
                .putExtra("KISDERECTEDTOSAVE_STRING", true).putExtra("KIMAGEURI", uri);
        TTieZhiActivity entry = Robolectric.buildActivity(TTieZhiActivity.class, home).setup().get();
        // The entry activity hands off to the editor for a result; polling waits until that start
        // has been recorded.
        OnlineTestSupport.idleUntil(() -> shadowOf(entry).peekNextStartedActivityForResult() != null);

        Intent editor = shadowOf(entry).getNextStartedActivityForResult().intent;
        assertEquals(ProEditTagActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(uri, editor.getStringExtra(ProEditTagActivity.SELECTED_IMAGE_URI_KEY));
        assertTrue(editor.getBooleanExtra("IsFromTieTie", false));
        // The photo file is 200 by 100, so a width of 200 shows the file was loaded into the
        // shared bitmap processor.
        assertEquals(200, BitmapProcessor.getInstance().getCurrentBitmap().getWidth());

        // An OK result from the editor makes the entry finish and insert the tagged picture into
        // the media store.
        shadowOf(entry).receiveResult(editor, Activity.RESULT_OK, null);
        assertTrue(entry.isFinishing());
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(entry.getContentResolver()).getInsertStatements();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        assertFalse(inserts.isEmpty());
    }
}
