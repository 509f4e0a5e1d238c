package com.brinedor.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.brinedor.homewall.Size;

/**
 * Ad stand-in: the product's rotating ad wall (type 1 on the home screen, type 2 on the save
 * page), whose ad networks cannot be had here. No wall ever loads: each request reports the
 * failure to its listener, so the screens keep their layout without the wall.
 */
public class HomeWallFactory {

	public static boolean IsHomawallLoaded;

	public static boolean IsSavewallLoaded;

	public static boolean hasNativeAd;

	public interface HomeWallClickListener {
		void onHomeWallClicked(String url);
	}

	public interface fotoHomeWalladListener {
		void onHomeWallReceived(Size size);

		void onHomeWallLoadfailed();
	}

	public static void clearView() {
	}

	/** The provider is the wall's data source or placement id; the ad loads from neither. */
	public static void createHomeWallAdView(Activity activity, FrameLayout container, int type, Object provider,
			HomeWallClickListener clickListener, fotoHomeWalladListener adListener) {
		if (adListener != null) {
			adListener.onHomeWallLoadfailed();
		}
	}

	public static void startCirclePlay() {
	}

	public static void stopCirclePlay() {
	}
}
