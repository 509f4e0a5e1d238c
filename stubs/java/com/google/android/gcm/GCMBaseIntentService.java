package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the GCM client base service (com.google.android.gcm.GCMBaseIntentService). No push
 * service delivers to it here; an intent handed to it is passed on as a registration (extra
 * "registration_id"), an error (extra "error") or else a message.
 */
public abstract class GCMBaseIntentService extends IntentService {

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        if (intent.hasExtra("registration_id")) {
            onRegistered(context, intent.getStringExtra("registration_id"));
        } else if (intent.hasExtra("error")) {
            onError(context, intent.getStringExtra("error"));
        } else {
            onMessage(context, intent);
        }
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    protected void onDeletedMessages(Context context, int total) {
    }

    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }
}
