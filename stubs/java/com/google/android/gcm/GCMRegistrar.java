package com.google.android.gcm;

import android.content.Context;

/**
 * Stand-in for the GCM client registrar (com.google.android.gcm.GCMRegistrar), as on a device
 * without Google push: the device check passes, no registration id is ever stored, and a
 * registration request reaches no push service.
 */
public class GCMRegistrar {

    public static void checkDevice(Context context) {
    }

    public static String getRegistrationId(Context context) {
        return "";
    }

    public static void register(Context context, String... senderIds) {
    }
}
