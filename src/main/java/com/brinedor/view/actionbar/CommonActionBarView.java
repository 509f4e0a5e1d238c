package com.brinedor.view.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;

/**
 * Action bar of the library, picker and share screens: the editors' bar whose accept button can
 * also carry another label or picture, or be hidden.
 */
public class CommonActionBarView extends ProEidtActionBarView {

	public CommonActionBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Label of the accept (save / next) button. */
	public void setSaveTitle(String title) {
		acceptView.setText(title);
	}

	/** Shows the picture instead of the label on the accept button. */
	public void setAcceptBarResId(int resId) {
		acceptView.setText("");
		acceptView.setBackgroundResource(resId);
	}

	public void setIsNextButtonShow(boolean show) {
		acceptView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}
}
