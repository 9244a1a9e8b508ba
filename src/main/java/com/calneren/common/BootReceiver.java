/*
 * Answers every broadcast delivered to this receiver by calling GirlHelperHandler.scheduleAlarms
 * with the receiving context.
 */
package com.calneren.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calneren.handle.info.helper.GirlHelperHandler;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		GirlHelperHandler.scheduleAlarms(context);
	}

}
