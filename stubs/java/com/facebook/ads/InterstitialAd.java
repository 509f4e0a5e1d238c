package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network interstitial (com.facebook.ads.InterstitialAd). The
 * code only declares a field of this type.
 */
public class InterstitialAd implements Ad {
}
