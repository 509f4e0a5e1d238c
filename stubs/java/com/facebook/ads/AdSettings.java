package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook Audience Network settings (com.facebook.ads.AdSettings). Test devices
 * are only remembered.
 */
public class AdSettings {
    private static final List<String> testDevices = new ArrayList<String>();

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
