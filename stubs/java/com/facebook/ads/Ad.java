package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network ad type (com.facebook.ads.Ad).
 */
public interface Ad {
}
