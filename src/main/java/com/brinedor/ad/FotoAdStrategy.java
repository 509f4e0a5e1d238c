package com.brinedor.ad;

import android.content.Context;

/**
 * Ad stand-in: the product's ad mediation bookkeeping. No ad is ever loaded here, so there is no
 * load record to clear.
 */
public class FotoAdStrategy {

	public static void clearLoadInfo(Context context) {
	}
}
