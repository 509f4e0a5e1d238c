/*
 * Calls write debug-log lines only while logging is enabled, and onStartSession ignores its api
 * key, unlike Flurry.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Flurry analytics SDK (com.flurry.android.FlurryAgent). Nothing is sent anywhere:
 * sessions, events and errors are written to the log.
 */
public class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static boolean logEnabled = true;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void onStartSession(Context context, String apiKey) {
        log("session start " + context.getClass().getSimpleName());
    }

    public static void onEndSession(Context context) {
        log("session end " + context.getClass().getSimpleName());
    }

    public static void onPageView() {
        log("page view");
    }

    public static void logEvent(String event) {
        log(event);
    }

    public static void logEvent(String event, Map<String, String> params) {
        log(event + " " + params);
    }

    public static void onError(String errorId, String message, String errorClass) {
        log("error " + errorId + ": " + message + " (" + errorClass + ")");
    }

    private static void log(String message) {
        if (logEnabled) {
            Log.d(TAG, message);
        }
    }
}
