package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the GCM client receiver (com.google.android.gcm.GCMBroadcastReceiver): a push
 * (RECEIVE) or registration (REGISTRATION) broadcast to the app starts the app's GCMIntentService
 * with the intent received.
 */
public class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        context.startService(new Intent(intent).setClassName(context, context.getPackageName() + ".GCMIntentService"));
    }
}
