/*
 * Wraps one private SharedPreferences file, cache_file_default unless another name is given, with
 * a single editor reused by every put. Each put commits synchronously before returning.
 */
package com.calneren.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrefsCache{

	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	public PrefsCache(Context c) {
		prefs = c.getSharedPreferences("cache_file_default", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public PrefsCache(Context c, String prefFile) {
		prefs = c.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/**
	 * Returns the stored values only, without their keys, in the map's iteration order.
	 */
	public List getAll() {
		Map<String, ?> maps = prefs.getAll();
		List list = new ArrayList();
		for (Object o : maps.values()) {
			list.add(o);
		}
		return list;
	}

	public void putInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public void putString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public boolean contains(String key){
		return prefs.contains(key);
	}

	/**
	 * The default comes back when the key is missing; a key holding another type throws
	 * ClassCastException.
	 */
	public int getInt(String key, int defaultvalue){
		return prefs.getInt(key,defaultvalue);
	}

	public String getString(String key, String defaultvalue){
		return prefs.getString(key,defaultvalue);
	}
}
