package com.calmedex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubserver.MaterialServer;
import unnamed.AnalyticsTracker;
import unnamed.ConnectivityUtil;
import unnamed.HttpRequest;
import unnamed.ResUpdateManager;
import unnamed.SessionManager;

/** Shared steps of the tests that reach the material server stand-in. */
public final class OnlineTestSupport {

    private OnlineTestSupport() {
    }

    /** Starts the server stand-in and forgets the managers of an earlier test's app. */
    public static void setUp() throws Exception {
        MaterialServer.start();
        Field instance = AnalyticsTracker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the UI thread until the condition holds (downloads finish on worker threads). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Stores when the user last looked at each material type online: "0" for never. */
    public static void setLastLookAtAllTypes(String millis) {
        for (EOnlineResType type : EOnlineResType.values()) {
            ResUpdateManager.getInstance().setLastUpdateTime(type, millis);
        }
    }

    /** The server's material listing reaches the app, fetched as the app fetches it. */
    public static void listingArrives() throws Exception {
        JSONObject[] listing = new JSONObject[1];
        new HttpRequest().get(ConnectivityUtil.getOnlineLibraryUrl(), null, new HttpRequest.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                listing[0] = response;
            }

            @Override
            public void onFailure(Exception error) {
            }
        });
        idleUntil(() -> listing[0] != null);
        SessionManager.getInstance().onSuccess(listing[0]);
    }
}
