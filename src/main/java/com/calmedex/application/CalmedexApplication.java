package com.calmedex.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.location.Location;

import org.apache.http.client.HttpClient;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * The application object of the photo editor.
 */
public class CalmedexApplication extends Application {

    private static CalmedexApplication instance;

    /** The application context, set in onCreate. */
    public static Context appContext;

    public static String flurryApiKey = "";

    /** Memory class of the device in MB. */
    public static int memoryClass;

    public static boolean isLowEndDevice;

    public static boolean skipLocation;

    /** Last known device location, filled by the screens that ask for it. */
    public static final Location locationInfo = new Location("");

    /** Set only by tests: the app has no purchase flow, so the user has never paid. */
    public boolean paid;

    private HttpClient requestClient;

    public static CalmedexApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        memoryClass = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryClass();
        isLowEndDevice = memoryClass <= 32;
    }

    public static boolean isLowMemoryDevice() {
        return isLowEndDevice;
    }

    /** Screens of 480 px height or less. */
    public static boolean isSmallScreen() {
        return appContext.getResources().getDisplayMetrics().heightPixels <= 480;
    }

    /** Bitmaps are recycled as soon as they are replaced only where memory is short. */
    public static boolean isRecycleEnabled() {
        return isLowEndDevice;
    }

    public boolean isAdFree(Activity activity) {
        return paid;
    }

    public boolean isProUser(Context context) {
        return paid;
    }

    /**
     * True when a banner already shows at the bottom, so lists keep 50dp free for it. The ad
     * stand-ins never load one.
     */
    public boolean shouldReserveBottomSpace(Activity activity) {
        return false;
    }

    /**
     * One HTTP client for the app's requests; it honours the JVM proxy settings. It speaks plain
     * HTTP only, since Android's own older org.apache.http.conn.ssl classes hide the client's.
     */
    public synchronized HttpClient getRequestClient() {
        if (requestClient == null) {
            requestClient = HttpClientBuilder.create().useSystemProperties()
                    .setConnectionManager(new PoolingHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
                            .register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
                    .build();
        }
        return requestClient;
    }
}
