/*
 * Produces one id per install. init reads a stored id from private preferences. When none is
 * stored, it counts candidate ids, picks one and commits it, so later runs read it back instead.
 * The static openUdid stays null until init has run, which isReady reports.
 */
package com.calneren.i.sort;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One device id per install, made once and kept in SharedPreferences.
 */
public class OpenUdidManager {
	private static final String PREFS_NAME = "openudid_prefs";
	private static final String PREF_KEY = "openudid";
	private static String openUdid;

	// candidate id -> how often it was found
	final Map map = new HashMap();

	/**
	 * Null candidates are skipped, so a missing ANDROID_ID leaves the map empty.
	 */
	private void count(String id) {
		if (id == null)
			return;
		final Integer n = (Integer) map.get(id);
		map.put(id, Integer.valueOf(n == null ? 1 : n.intValue() + 1));
	}

	public static void init(Context context) {
		final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		openUdid = prefs.getString(PREF_KEY, null);
		if (openUdid != null)
			return;
		final OpenUdidManager manager = new OpenUdidManager();
		manager.count(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		// A random UUID with its hyphens removed becomes the only candidate, and only when
		// ANDROID_ID gave nothing.
		if (manager.map.isEmpty())
			manager.count(UUID.randomUUID().toString().replace("-", ""));
		// the most frequent candidate wins
		final List ids = new ArrayList(manager.map.keySet());
		Collections.sort(ids, new ValueComparator(manager));
		// The map always holds at least one key by this point, so get(0) cannot fail.
		openUdid = (String) ids.get(0);
		prefs.edit().putString(PREF_KEY, openUdid).commit();
	}

	public static boolean isReady() {
		return openUdid != null;
	}

	public static String getOpenUdid() {
		return openUdid;
	}
}
