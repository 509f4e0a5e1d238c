/*
 * Lists the effect kinds a launching intent can request from the ad photo picker, with none as the
 * fallback.
 */
package com.brinedor.adClasses;

public enum ADPhotoSelectorActicity$ADActivityType {
    none,
    adfilter,
    adlightpen,
    adStretch,
}
