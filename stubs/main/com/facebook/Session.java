// Stand-in for the Facebook sign-in service: opening signs in at once and reports OPENED to the callback synchronously.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Session {

	private static Session activeSession;

	private SessionState state = SessionState.CREATED;

	public Session(Context context) {
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	// nothing here saves a session into a Bundle, so there is none to restore
	public static Session restoreSession(Context context, Object tokenCache, StatusCallback callback, Bundle bundle) {
		return null;
	}

	/**
	 * With allowLoginUI false the SDK opens a cached token or returns null; this returns the new
	 * session unopened.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session(activity);
		setActiveSession(session);
		if (allowLoginUI) {
			session.openForRead(new OpenRequest(activity).setCallback(callback));
		}
		return session;
	}

	public SessionState getState() {
		return state;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public boolean isClosed() {
		return state == SessionState.CLOSED;
	}

	/**
	 * There is no state check here, unlike the SDK, which throws when the session is already open.
	 */
	public void openForRead(OpenRequest request) {
		state = SessionState.OPENED;
		if (request.callback != null) {
			request.callback.call(this, state, null);
		}
	}

	// no login activity is started here, so no result belongs to the session
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public static class OpenRequest {
		final Activity activity;
		StatusCallback callback;

		public OpenRequest(Activity activity) {
			this.activity = activity;
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}
}
