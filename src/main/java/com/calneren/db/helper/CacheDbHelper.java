/*
 * Creates the kpclient.db schema: a JSON cache table and an image cache table, each keyed by URL
 * with a date column.
 */
package com.calneren.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheDbHelper extends SQLiteOpenHelper {

	public CacheDbHelper(Context context) {
		super(context, "kpclient.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// json缓存表
		String sql = "create table jsoncache (j_url text primary key,j_content text,j_date date)";
		// 这里可以添加多个数据表

		// 图片缓存表
		String sql2 = "create table imagecache (i_url text primary key,i_path text,i_date date)";

		db.execSQL(sql);
		db.execSQL(sql2);
	}

	/**
	 * Any version change drops both tables and rebuilds them, losing all cached rows; raising the
	 * 1 passed to super is what triggers this.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = "DROP TABLE IF EXISTS jsoncache";
		db.execSQL(sql);
		String sql2 = "DROP TABLE IF EXISTS imagecache";
		db.execSQL(sql2);
		onCreate(db);
	}

}
