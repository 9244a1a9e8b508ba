/*
 * Keeps one shared instance whose density and pixel width are overwritten from the given context
 * on every getInstance call, so a caller sees the metrics of its own latest call, not those of the
 * first.
 */
package com.calneren.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Display density and width in pixels, read again on each getInstance.
 */
public class ScreenInfo {
	private static ScreenInfo instance;

	public float density;
	public int width;

	public static synchronized ScreenInfo getInstance(Context context) {
		if (instance == null) {
			instance = new ScreenInfo();
		}
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		instance.density = metrics.density;
		instance.width = metrics.widthPixels;
		return instance;
	}
}
