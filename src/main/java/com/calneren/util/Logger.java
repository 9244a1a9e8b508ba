/*
 * Writes error-level log lines tagged kpclient, only while DEBUG is true.
 */
package com.calneren.util;

import android.util.Log;

public class Logger {

	private static boolean DEBUG=false;//true=輸出Log;false=不輸出;
	
	public static void log(String msg) {
		if (DEBUG) {
			Log.e("kpclient","+++++++"+msg);
		}
	}

}
