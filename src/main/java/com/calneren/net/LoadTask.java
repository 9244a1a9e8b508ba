/*
 * Fetches a URL in the background through the abstract fetch and passes the result to onResult on
 * the UI thread. onPreExecute calls onStart with the URL but does not show the progress bar
 * itself, while handleResult always hides it. Both progress methods ignore a null bar.
 */
package com.calneren.net;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.calneren.R;

public abstract class LoadTask extends AsyncTask {

	private Activity activity;
	private ProgressBar progressBar;
	private String url;

	public LoadTask(Activity activity, ProgressBar progressBar, String url) {
		this.activity = activity;
		this.progressBar = progressBar;
		this.url = url;
	}

	public abstract void onResult(Object obj);

	public abstract void onStart(String url);

	private Object result;
	/**
	 * Setting this to true suppresses the timeout toast for a null result; onResult still receives
	 * null.
	 */
	public boolean resultReceived = false;

	public abstract Object fetch(String url);

	protected Void doRequest(Void... params) {
		// The field carries the value from the background thread to handleResult.
		result = fetch(url);
		return null;
	}

	protected void handleResult(Void v) {
		super.onPostExecute(v);
		hideProgress();
		if (result == null) {
			if(resultReceived == false){
				Toast.makeText(activity, R.string.network_timeout,
						Toast.LENGTH_SHORT).show();
			}			
		}
		onResult(this.result);
	}

	public void showProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	public void hideProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	public String getUrl() {
		return url;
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
		onStart(url);
	}
}
