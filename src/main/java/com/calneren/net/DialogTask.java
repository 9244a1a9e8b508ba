/*
 * Runs load in the background behind a non-cancelable progress dialog, then delivers the result to
 * onResult on the UI thread. onPreExecute shows the dialog, and doInBackground stores load's value
 * in the result field. onPostExecute dismisses the dialog before handing the result on.
 */
package com.calneren.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.calneren.R;
import com.calneren.ui.DialogHelper;

public abstract class DialogTask extends AsyncTask{
	
	private Activity activity;
	
	private ProgressDialog dialog;
	
	private String message;
	
	public DialogTask(Activity activity,String message){
		this.activity = activity;
		this.message = message;
	}
	
	private void showDialog() {
		dialog = new ProgressDialog(activity);
		dialog.setMessage(message);
		dialog.setCancelable(false);
		// The dialog is still created for a finishing activity, but it is only shown otherwise.
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}

	private void dismissDialog() {
		dialog.dismiss();
	}
	
	public abstract Object load();

	public abstract void onResult(Object obj);
	
	private Object result;
	
	protected Void doRequest(Void... params) {
		result = load();
		return null;
	}

	protected void handleResult(Void v) {
		super.onPostExecute(v);
		dismissDialog();
		// A null result shows the network-timeout message, yet onResult is still called with null.
		if (result == null) {
			DialogHelper.show(activity, activity.getString(R.string.network_timeout));			
		}
		onResult(this.result);

	}

	@Override
	protected Object doInBackground(Object... params) {
		return doRequest();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((Void) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		showDialog();
	}
}
