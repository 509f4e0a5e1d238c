package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network listener (com.facebook.ads.AdListener).
 */
public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
