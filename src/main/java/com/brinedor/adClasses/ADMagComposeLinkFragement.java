package com.brinedor.adClasses;

import unnamed.AnalyticsTracker;

/**
 * The magazine compose screen's picture in a strip style, named by its resId.
 */
public class ADMagComposeLinkFragement extends ADMagComposeFragement {

	public static ADMagComposeLinkFragement newInstance(int resId) {
		ADMagComposeLinkFragement fragement = new ADMagComposeLinkFragement();
		fragement.info = AnalyticsTracker.getInstance().getMagComposeManager().getComposeInfoByResId(resId);
		return fragement;
	}

	public void reloadNewInfo(int resId) {
		show(AnalyticsTracker.getInstance().getMagComposeManager().getComposeInfoByResId(resId));
	}
}
