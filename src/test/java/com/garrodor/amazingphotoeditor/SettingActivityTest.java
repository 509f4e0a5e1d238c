/*
 * One Robolectric test of the settings screen. It checks that the save folder set through
 * StoragePath is shown, that tapping its row starts FileSystemActivity, and that ticking high
 * quality stores 1 under "setting_func_img_quality" in the "SP" preferences.
 */
package com.garrodor.amazingphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.StoragePath;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void showsTheSaveFolderOpensTheFolderPickerAndSetsTheQuality() {
        StoragePath.setPath("/sdcard/DCIM/Edited");
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("/sdcard/DCIM/Edited", ((TextView) settings.findViewById(R.id.txt_save_path)).getText().toString());

        settings.findViewById(R.id.layout_save_path).performClick();
        assertEquals(FileSystemActivity.class, shadowOf(shadowOf(settings).getNextStartedActivity()).getIntentClass());

        settings.findViewById(R.id.chk_high_quality).performClick();
        // The default of 0 makes a missing key fail the check as well as a wrong value.
        assertEquals(1, settings.getSharedPreferences("SP", Context.MODE_PRIVATE).getInt("setting_func_img_quality", 0));
    }
}
