/*
 * Stores integer product values by key in the cache_file_product PrefsCache. A key that was never
 * set reads as 0.
 */
package com.calneren.store;

import android.content.Context;

import com.calneren.prefs.PrefsCache;

public class CartStore {
	
	public static int getProductValue(Context context, String key) {
		PrefsCache prefs = new PrefsCache(context, "cache_file_product");
		return prefs.getInt(key, 0);
	}
	
	public static void setProductValue(Context context, String key, int value) {
		PrefsCache prefs = new PrefsCache(context, "cache_file_product");
		prefs.putInt(key, value);
	}
	
}
