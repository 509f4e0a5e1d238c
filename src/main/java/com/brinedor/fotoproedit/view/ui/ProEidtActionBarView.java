package com.brinedor.fotoproedit.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.R;

import unnamed.AcceptListener;

/**
 * Top bar of the editors: a back button, a title and an accept button. A tap on accept calls
 * acceptClicked() of the listener, a tap on back calls backClicked(); with no listener they do
 * nothing.
 */
public class ProEidtActionBarView extends FrameLayout implements View.OnClickListener {

	protected TextView backView;

	protected TextView titleView;

	protected TextView acceptView;

	private AcceptListener listener;

	public ProEidtActionBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_action_bar, this, true);
		backView = (TextView) findViewById(R.id.action_bar_back);
		titleView = (TextView) findViewById(R.id.action_bar_title);
		acceptView = (TextView) findViewById(R.id.action_bar_accept);
		backView.setOnClickListener(this);
		acceptView.setOnClickListener(this);
	}

	public void setActionBarTitle(String title) {
		titleView.setText(title);
	}

	public void setOnAcceptListener(AcceptListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			return;
		}
		if (v == acceptView) {
			listener.acceptClicked();
		} else {
			listener.backClicked();
		}
	}
}
