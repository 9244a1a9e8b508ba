/*
 * Keeps at most one delayed run on the main looper. onActivity cancels any pending run and
 * schedules a new one, so each call restarts the countdown; shutdown cancels it without finishing
 * the activity.
 */
package com.calneren.qrcode.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

// Finishes the scanner when no code has been read for five minutes.
public final class InactivityTimer implements Runnable {

	private static final long IDLE_MS = 5 * 60 * 1000L;

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		onActivity();
	}

	public void onActivity() {
		handler.removeCallbacks(this);
		handler.postDelayed(this, IDLE_MS);
	}

	public void shutdown() {
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		activity.finish();
	}
}
