// Stand-in for the Facebook feed dialog builder: show() posts the Bundle to posts and completes with its post_id.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.facebook.Session;

import java.util.ArrayList;
import java.util.List;

public class o {

	// every post shown, oldest first; a post's id is its position counted from 1
	public static final List posts = new ArrayList();

	final Context context;
	final Bundle params;
	p listener;

	public o(Context context, Session session, Bundle params) {
		this.context = context;
		this.params = params;
	}

	// set on complete listener
	public o a(p listener) {
		this.listener = listener;
		return this;
	}

	// build
	public Dialog a() {
		return new Dialog(context) {
			@Override
			public void show() {
				super.show();
				posts.add(params);
				Bundle values = new Bundle();
				values.putString("post_id", String.valueOf(posts.size()));
				dismiss();
				listener.a(values, null);
			}
		};
	}
}
