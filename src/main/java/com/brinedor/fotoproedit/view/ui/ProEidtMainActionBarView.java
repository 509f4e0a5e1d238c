package com.brinedor.fotoproedit.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ActionBarItemListener;

/**
 * Top bar of a library screen: back, title and a share item in the accept item's place.
 */
public class ProEidtMainActionBarView extends ProEidtActionBarView {

	public ProEidtMainActionBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void hideShareButton() {
		acceptView.setVisibility(View.GONE);
	}

	public void setOnActionBarItemListener(ActionBarItemListener listener) {
		setOnAcceptListener(listener);
	}
}
