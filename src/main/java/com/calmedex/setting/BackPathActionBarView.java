package com.calmedex.setting;

import android.content.Context;
import android.util.AttributeSet;

import com.brinedor.view.actionbar.CommonActionBarView;

import unnamed.AcceptListener;
import unnamed.BackTopLayerListener;

/**
 * Title bar of the folder picker: the title is the current folder, back goes up one folder and
 * the save button closes the picker.
 */
public class BackPathActionBarView extends CommonActionBarView implements AcceptListener {

	private BackTopLayerListener backTopLayerListener;

	public BackPathActionBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnAcceptListener(this);
	}

	public void setBackTopLayerListener(BackTopLayerListener listener) {
		backTopLayerListener = listener;
	}

	public void saveButtomIsShow(boolean show) {
		setIsNextButtonShow(show);
	}

	public void setTextViewText(String text) {
		setActionBarTitle(text);
	}

	@Override
	public void acceptClicked() {
		if (backTopLayerListener != null) {
			backTopLayerListener.onFinish();
		}
	}

	@Override
	public void backClicked() {
		if (backTopLayerListener != null) {
			backTopLayerListener.onBackTopLayer();
		}
	}
}
