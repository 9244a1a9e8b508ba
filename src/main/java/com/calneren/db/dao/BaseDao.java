/*
 * Base for cache DAOs: each instance builds its own CacheDbHelper and opens a writable database in
 * the constructor, and close releases the helper.
 */
package com.calneren.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calneren.db.helper.CacheDbHelper;

public abstract class BaseDao {
	protected CacheDbHelper helper;
	protected SQLiteDatabase database;

	public BaseDao(Context context) {
		helper = new CacheDbHelper(context);
		database = helper.getWritableDatabase();
	}

	public void close() {
		if (helper != null) {
			helper.close();
		}
	}
}
