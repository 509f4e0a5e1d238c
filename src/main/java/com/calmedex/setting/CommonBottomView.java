/*
 * Shows one full-width button; a click builds a fresh single-line text field, puts it in an
 * OK/Cancel dialog and, on OK, passes the trimmed text to the create-folder listener. The field is
 * kept in a member between the click and the dialog's answer, and each click replaces it.
 */
package com.calmedex.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.garrodor.amazingphotoeditor.R;

import unnamed.CreateFolderListener;

/**
 * Bottom bar of the folder picker: its button asks for a name and hands it to the listener.
 */
public class CommonBottomView extends FrameLayout implements View.OnClickListener, DialogInterface.OnClickListener {

	private CreateFolderListener createFolderListener;

	private EditText nameInput;

	public CommonBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Button button = new Button(context);
		button.setText(R.string.new_folder);
		button.setOnClickListener(this);
		addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnClickCreateFolderListener(CreateFolderListener listener) {
		createFolderListener = listener;
	}

	@Override
	public void onClick(View v) {
		// A new field for each click, so text typed in an earlier dialog does not carry over into
		// the next one.
		nameInput = new EditText(getContext());
		nameInput.setSingleLine();
		new AlertDialog.Builder(getContext()).setTitle(R.string.new_folder).setView(nameInput)
				.setPositiveButton(android.R.string.ok, this).setNegativeButton(android.R.string.cancel, null).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button is given this listener; cancel is given null, so this runs only
		// on OK.
		String name = nameInput.getText().toString().trim();
		// Blank names are dropped: "   " trims to "" and nothing is reported. Without a listener
		// the name is also dropped.
		if (createFolderListener != null && name.length() > 0) {
			createFolderListener.onCreateFolder(name);
		}
	}
}
