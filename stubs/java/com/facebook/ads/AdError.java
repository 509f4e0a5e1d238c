package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network error (com.facebook.ads.AdError). The stand-in ads
 * only ever report NO_FILL.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    public final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
