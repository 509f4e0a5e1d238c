package com.brinedor.adClasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The magazine compose screen's style panel: its close button and its list of styles (laid out in
 * the screen's layout).
 */
public class ADTStyleCollectionView extends FrameLayout {

	public ADTStyleCollectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
