/*
 * Loads a native ad and turns it into a sized view for the caller. createFbNativeView starts an
 * asynchronous NativeAd load using the placement id from FotoAdMediationDB and returns at once.
 * Its listener then either reports failure code 1 or wraps the ad in an fbnativeadsubview and
 * hands it to the caller's NativeAdWrapperListener. isValidNativeView checks whether a container
 * is such a view or directly holds one.
 */
package com.brinedor.ad;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.flurry.android.FlurryAgent;
import com.brinedor.customad.fbnativeadsubview;
import com.brinedor.homewall.Size;

import java.util.HashMap;
import java.util.Map;

public class NativeAdWrapper {

    /**
     * Looks only at the group itself and its direct children, not deeper descendants; viewGroup
     * must be non-null, since getChildCount is called on it.
     */
    public static boolean isValidNativeView(ViewGroup viewGroup) {
        //isInstance 能区分子类的类型
        if (fbnativeadsubview.class.isInstance(viewGroup)) {
            return true;
        } else {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (fbnativeadsubview.class
                        .isInstance(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
            return false;
        }
    }

    public static void createFbNativeView(final Context context,
                                          final NativeAdWrapperListener listener) {
        final NativeAd nativeAd = new NativeAd(context, FotoAdMediationDB
                .getFBNativeADID(context));

        AdSettings.addTestDevice("01cf3d4fc5ae9f65fec257fbecd73b7c");
        AdSettings.addTestDevice("d5b5bff3feadcce3962039789478cfdd");
        AdSettings.addTestDevice("39d41df65a39f1e07c3959585503fc73");

        // The listener is attached before loadAd runs, so no callback is missed; the caller learns
        // the outcome only through its own listener.
        nativeAd.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TFBHomeWallLoadFailed", "TFBHomeWallLoadFailed");
                FlurryAgent.logEvent("FBnatvieAD", params);
                // Every load error is reported with the same code 1; the AdError details are not
                // passed on.
                listener.onAdFailedToLoad(1);
                Log.d("NativeAdWrapper", "load native ad failed!");
            }

            @Override
            public void onAdClicked(Ad loadedAd) {
            }

            @Override
            public void onAdLoaded(Ad loadedAd) {

                Map<String, String> params = new HashMap<String, String>();

                // Only a callback for this exact NativeAd instance produces a view; for any other
                // ad the caller's listener is not called at all.
                if (nativeAd != null && nativeAd == loadedAd) {

                    params.put("TFBHomeWallLoadedSuccess",
                            "TFBHomeWallLoadedSuccess");
                    FlurryAgent.logEvent("FBnatvieAD", params);

                    fbnativeadsubview adView = new fbnativeadsubview(context);
                    adView.loadViewWithAd(nativeAd);
                    nativeAd.registerViewForInteraction(adView);

                    // 7/8 of the screen width, 300:207 aspect ratio
                    float w = context.getResources().getDisplayMetrics().widthPixels;
                    float ww = w - (w / 8.0f);
                    int sw = (int) (ww);
                    // Example: widthPixels 1080 gives ww 945, so sw is 945 and sh is 207 × 945 /
                    // 300 = 652.05, truncated to 652.
                    int sh = (int) (207.0f * ww / 300.0f);

                    adView.setLayoutParams(new ViewGroup.LayoutParams(sw, sh));

                    // The Size is the nominal 300 by 207 shape, not the pixel size set in the
                    // layout params.
                    listener.onAdLoaded(adView, new Size(300, 207));
                    Log.d("NativeAdWrapper", "load native ad succeed!");
                }
            }
        });

        // If loadAd throws, the exception goes to Crashlytics and neither listener callback is
        // made here.
        try {
            nativeAd.loadAd();
        } catch (Exception e) {

            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Uses the same 7/8-width, 300:207 sizing as a loaded ad view, with an opaque red background.
     */
    private static fbnativeadsubview getFailedView(final NativeAd ad,
                                                   final Context context) {
        fbnativeadsubview adView = new fbnativeadsubview(context);

        float w = context.getResources().getDisplayMetrics().widthPixels;
        float ww = w - (w / 8.0f);
        int sw = (int) (ww);
        int sh = (int) (207.0f * ww / 300.0f);// 300 * 207

        adView.setLayoutParams(new ViewGroup.LayoutParams(sw, sh));

        adView.setBackgroundColor(0xffff0000);

        return adView;
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
     * 10dp at density 2.625 gives 26.75, which becomes 26.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    } 
}
