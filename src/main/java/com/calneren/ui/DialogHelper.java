/*
 * Builds and shows the dialog in one call. The one-argument form passes a null listener, so the
 * button only dismisses the dialog.
 */
package com.calneren.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.calneren.R;

/**
 * Shows a message in an AlertDialog with one positive button.
 */
public class DialogHelper {

	public static void show(Activity activity, String message) {
		show(activity, message, null);
	}

	public static void show(Activity activity, String message, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(R.string.sure, listener).show();
	}
}
