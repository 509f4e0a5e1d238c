/*
 * Builds an indeterminate ProgressDialog from a message stored in the fragment's arguments.
 * newInstance puts the message there so it is still available when the system recreates the
 * fragment, and onCreateDialog reads it back each time the dialog is made.
 */
package com.calmedex.utility.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.garrodor.amazingphotoeditor.R;

/**
 * Spinner dialog with a message, shown while an editor works. A null message shows the default
 * "processing" text.
 */
public class ProcessDialogFragment extends DialogFragment {

	private static final String KEY_MESSAGE = "message";

	public static ProcessDialogFragment newInstance(String message) {
		ProcessDialogFragment fragment = new ProcessDialogFragment();
		Bundle args = new Bundle();
		args.putString(KEY_MESSAGE, message);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A fragment created without arguments, or with a null message, falls back to the string
		// resource.
		String message = getArguments() == null ? null : getArguments().getString(KEY_MESSAGE);
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setIndeterminate(true);
		dialog.setMessage(message != null ? message : getString(R.string.process_dialog_message));
		return dialog;
	}
}
