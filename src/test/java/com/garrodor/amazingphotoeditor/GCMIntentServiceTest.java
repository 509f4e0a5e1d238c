/*
 * Checks the push-message service. A registration id is recorded in preferences, and a message
 * becomes an auto-cancelling notification, titled with the app name, that reopens the home screen.
 * The second test sends the push receive broadcast to the app and expects the service to be
 * started in response.
 */
package com.garrodor.amazingphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

    @Test
    public void aPushBecomesANotificationThatOpensHome() {
        Context context = RuntimeEnvironment.getApplication();
        // handleIntent runs the service's work on the test thread, so the result can be checked
        // straight away.
        Robolectric.buildIntentService(GCMIntentService.class, new Intent().putExtra("registration_id", "id"))
                .create().handleIntent();
        assertTrue(context.getSharedPreferences("GcmSettings", Context.MODE_PRIVATE).getBoolean("registered", false));

        Robolectric.buildIntentService(GCMIntentService.class, new Intent().putExtra("message", "New frames"))
                .create().handleIntent();
        // The notification is expected under id 0.
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(0);
        assertEquals(context.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New frames", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CalmedexActivity.class.getName(), opens.getComponent().getClassName());
        // CLEAR_TOP together with SINGLE_TOP brings a running home screen to the front to receive
        // the intent, instead of stacking a second copy.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, opens.getFlags());
    }

    @Test
    public void aPushBroadcastToTheAppReachesTheServiceAndShowsTheNotification() {
        Context context = RuntimeEnvironment.getApplication();
        String app = context.getPackageName();
        // The broadcast is limited to the app's package, carries that package as a category, and
        // requires receivers to hold the app's C2D_MESSAGE permission.
        context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app).addCategory(app)
                .putExtra("message", "New borders"), app + ".permission.C2D_MESSAGE");
        // Idling delivers the broadcast. The service it starts is only recorded, so the test runs
        // it by hand with the same intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(GCMIntentService.class, started).create().handleIntent();
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(0);
        assertEquals("New borders", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
