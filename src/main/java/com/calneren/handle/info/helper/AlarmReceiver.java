/*
 * Handles the two alarm broadcasts: when the "id" extra is 0 or 1 it posts a notification with the
 * push message text through ImageCache, passing that id along. Any other id, including the
 * missing-extra default of -1, does nothing.
 */
package com.calneren.handle.info.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calneren.R;
import com.calneren.util.ImageCache;

public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		int type = intent.getIntExtra("id", -1);
		if (type == 0) {
			ImageCache.showNotification(context, context.getString(R.string.push_message), type);
		} else if (type == 1) {
			ImageCache.showNotification(context, context.getString(R.string.push_message), type);
		}
	}
}
