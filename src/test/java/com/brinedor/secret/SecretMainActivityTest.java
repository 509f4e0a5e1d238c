/*
 * Tests the four-digit lock in front of the secret album. A bare host activity starts
 * SecretMainActivity through its static start methods, and the captured intent builds the lock.
 * The first two entries set a code, stored in the loginvalue preferences under the album type key
 * but not as the typed digits. A correct entry opens the album, while a code change finishes
 * without opening it. Cancel finishes with a result flag telling the caller the lock was left.
 */
package com.brinedor.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import com.brinedor.secretalbum.SecretAlbumActivity;
import com.garrodor.amazingphotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecretMainActivityTest {

    /**
     * Indexed by digit value, so entering '6' clicks R.id.six.
     */
    private static final int[] DIGITS = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five,
            R.id.six, R.id.seven, R.id.eight, R.id.nine};

    private Activity home;

    @Before
    public void setUp() {
        // An empty activity only serves as the caller whose started intents can be captured.
        home = Robolectric.setupActivity(Activity.class);
    }

    /** Opens the lock as the home screen does, or for a code change only. */
    private SecretMainActivity openLock(boolean changeCode) {
        if (changeCode) {
            SecretMainActivity.startForPassword(home, SecretAlbumActivity.ALBUM_TYPE);
        } else {
            SecretMainActivity.start(home, SecretAlbumActivity.ALBUM_TYPE, 0);
        }
        // Takes the intent queued by the start method, so each openLock consumes exactly one
        // started activity.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(SecretMainActivity.class, intent).setup().get();
    }

    private static void enter(SecretMainActivity lock, String code) {
        for (char digit : code.toCharArray()) {
            lock.findViewById(DIGITS[digit - '0']).performClick();
        }
        // Runs the main looper briefly so that handling delayed after the fourth digit happens
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String message(SecretMainActivity lock) {
        return ((TextView) lock.findViewById(R.id.secret_txt)).getText().toString();
    }

    private String storedCode() {
        return home.getSharedPreferences("loginvalue", Context.MODE_PRIVATE).getString(SecretAlbumActivity.ALBUM_TYPE, null);
    }

    private Class<?> nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null when no activity was started, which the tests use to show the album stayed closed.
        return intent == null ? null : shadowOf(intent).getIntentClass();
    }

    @Test
    public void setsChecksAndRefusesACode() {
        // The encrypted form of 0065 holds the characters "/n".
        SecretMainActivity lock = openLock(false);
        assertEquals(lock.getString(R.string.secret_set), message(lock));
        enter(lock, "0065");
        assertEquals(lock.getString(R.string.secret_again), message(lock));
        // After the first entry the fourth indicator is cleared again, ready for the second entry.
        assertFalse(lock.findViewById(R.id.secret_4).isSelected());
        enter(lock, "0065");
        assertEquals(SecretAlbumActivity.class, nextStarted(lock));
        assertTrue(lock.isFinishing());
        assertFalse(shadowOf(lock).getResultIntent().getBooleanExtra("backClicked", true));
        // The code is stored, but not as the plain digits.
        assertNotEquals("0065", storedCode());

        lock = openLock(false);
        assertEquals(lock.getString(R.string.secret_input), message(lock));
        // A wrong code leaves the lock open, and the correct code can then be entered.
        enter(lock, "9999");
        assertEquals(lock.getString(R.string.secret_wrong), message(lock));
        assertNull(nextStarted(lock));
        assertFalse(lock.isFinishing());
        enter(lock, "0065");
        assertEquals(SecretAlbumActivity.class, nextStarted(lock));
    }

    @Test
    public void twoDifferentEntriesStoreNoCode() {
        SecretMainActivity lock = openLock(false);
        enter(lock, "1234");
        enter(lock, "5678");
        // Two different entries show the mismatch message and keep nothing stored.
        assertEquals(lock.getString(R.string.secret_mismatch), message(lock));
        assertNull(storedCode());
        assertFalse(lock.isFinishing());
    }

    @Test
    public void changesTheCodeAfterTheOldOneWithoutOpeningTheAlbum() {
        // With no code stored yet, the change flow sets one from two matching entries and closes
        // without opening the album.
        SecretMainActivity lock = openLock(true);
        enter(lock, "1234");
        enter(lock, "1234");
        assertTrue(lock.isFinishing());
        assertNull(nextStarted(lock));

        // Once a code exists, the change flow first checks it, then asks for the new code twice.
        lock = openLock(true);
        enter(lock, "1234");
        assertEquals(lock.getString(R.string.secret_set), message(lock));
        enter(lock, "4321");
        enter(lock, "4321");
        assertTrue(lock.isFinishing());
        assertNull(nextStarted(lock));

        // The new code now opens the album from the normal entry.
        lock = openLock(false);
        enter(lock, "4321");
        assertEquals(SecretAlbumActivity.class, nextStarted(lock));
    }

    @Test
    public void cancelReportsBack() {
        SecretMainActivity lock = openLock(false);
        // Cancel finishes the lock and sets backClicked in its result.
        lock.findViewById(R.id.secret_cancel).performClick();
        assertTrue(lock.isFinishing());
        assertTrue(shadowOf(lock).getResultIntent().getBooleanExtra("backClicked", false));
    }
}
