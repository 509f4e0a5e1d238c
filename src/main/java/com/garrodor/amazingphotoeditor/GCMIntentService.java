/*
 * Receives push messages through the GCM base service and turns each one into a system
 * notification. Registration only sets a flag in GcmSettings; the registration id itself is not
 * kept. Each message's "message" extra is logged to Flurry as a "googlePush" event and then passed
 * to showNotification. That method builds the notification with Notification.Builder on Jelly Bean
 * and later, and with the older constructor below it.
 */
package com.garrodor.amazingphotoeditor;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.google.android.gcm.GCMBaseIntentService;

import java.util.HashMap;
import java.util.Map;

import unnamed.GcmSettings;

public class GCMIntentService extends GCMBaseIntentService {

    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        Log.i("GCMIntentService", "Device registered");
        GcmSettings.setRegistered(true);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        Log.i("GCMIntentService", "Device unregistered");
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.i("GCMIntentService", "Received message");
        // The intent must carry extras, since getExtras is dereferenced directly.
        String message = intent.getExtras().getString("message");
        String version = intent.getExtras().getString("version");
        Map<String, String> params = new HashMap<String, String>();
        params.put("push", message);
        FlurryAgent.logEvent("googlePush", params);

        showNotification(context, message);
    }

    @Override
    protected void onDeletedMessages(Context context, int total) {
        Log.i("GCMIntentService", "Received deleted messages notification");
    }

    @Override
    public void onError(Context context, String errorId) {
        Log.i("GCMIntentService", "Received error: " + errorId);
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        Log.i("GCMIntentService", "Received recoverable error: " + errorId);
        // Returning the base result keeps its retry decision for this error.
        return super.onRecoverableError(context, errorId);
    }

    /**
     * Issues a notification to inform the user that server has sent a message.
     */
    private static void showNotification(Context context, String message) {

        // Any failure, such as the icon not being a BitmapDrawable, is printed and drops the
        // notification without affecting the rest of message handling.
        try {
            Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.icon_action)).getBitmap();

            long when = System.currentTimeMillis();
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent notificationIntent = new Intent(context, CalmedexActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a CalmedexActivity already on top and drops activities
            // stacked above it.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 and no flags mean every notification reuses the same pending intent
            // to open that activity.
            PendingIntent intent =
                    PendingIntent.getActivity(context, 0, notificationIntent, 0);

            Notification notification;

            String title = context.getString(R.string.app_name);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notification = buildNotification(context, intent, title, message, R.drawable.icon_action , bitmap);
            } else {
                notification = new Notification(R.drawable.icon_action, message, when);
                notification.setLatestEventInfo(context, title, message, intent);
            }

            // Auto-cancel removes the notification when it is tapped, and the default sound plays
            // when it arrives.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;

            // A fixed id of 0 makes each new push replace the previous notification rather than
            // stack beside it.
            notificationManager.notify( 0, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected static Notification buildNotification(Context context, PendingIntent intent, String title,
                                              String message, int iconDrawableId, Bitmap iconBitmap) {
        // The drawable id becomes the status bar icon and the decoded bitmap the large icon.
        return new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(intent)
                .setSmallIcon(iconDrawableId)
                .setLargeIcon(iconBitmap)
                .build();
    }

}
