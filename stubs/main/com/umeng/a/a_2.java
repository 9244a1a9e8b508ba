// Stand-in for the analytics service: pause and resume reports go nowhere.
package com.umeng.a;

import android.content.Context;

public class a_2 {

	// on pause
	public static void a(Context context) {
	}

	// on resume
	public static void b(Context context) {
	}
}
