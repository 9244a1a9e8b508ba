// Stand-in for the Facebook feed dialog: show() posts the Bundle to posts and completes with its post_id.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;

import java.util.ArrayList;
import java.util.List;

public class WebDialog extends Dialog {

	// every post shown, oldest first; a post's id is its position counted from 1
	public static final List posts = new ArrayList();

	final Bundle params;
	final OnCompleteListener listener;

	WebDialog(Context context, Bundle params, OnCompleteListener listener) {
		super(context);
		this.params = params;
		this.listener = listener;
	}

	@Override
	public void show() {
		super.show();
		posts.add(params);
		Bundle values = new Bundle();
		values.putString("post_id", String.valueOf(posts.size()));
		// No page is loaded or waited on; the SDK completes only once the user posts or cancels.
		dismiss();
		listener.onComplete(values, null);
	}

	public static class FeedDialogBuilder {

		final Context context;
		final Bundle params;
		OnCompleteListener listener;

		public FeedDialogBuilder(Context context, Session session, Bundle params) {
			this.context = context;
			this.params = params;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, params, listener);
		}
	}

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}
}
