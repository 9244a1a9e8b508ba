/*
 * Stores JSON response text in the jsoncache table keyed by URL, together with the save date.
 * saveOrUpdate counts the rows for the URL and then updates or inserts, so each URL keeps one row,
 * and queryContent reads the text back.
 */
package com.calneren.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calneren.config.AppConfig;
import com.calneren.util.Logger;

import java.sql.Date;

public class JsonCacheDao extends BaseDao {

	public JsonCacheDao(Context context) {
		super(context);
	}

	public long insertRecord(String url, String content, Date date) {
		ContentValues cv = new ContentValues();
		cv.put("j_url", url);
		cv.put("j_content", content);
		// java.sql.Date.toString gives the yyyy-mm-dd form, so only the day is stored.
		cv.put("j_date", date.toString());
		// Returns the new row id, or -1 if the insert fails, for example when the URL already
		// exists as the primary key.
		return this.database.insert("jsoncache", null, cv);
	}

	public String queryContent(String url) {
		String result = null;
		String sql = "select j_content from jsoncache where j_url=?";
		Logger.log("get sql string: " + sql);
		Cursor cursor = this.database.rawQuery(sql, new String[] { url });
		// Reads only the first row; with no match the result stays null.
		while (cursor.moveToFirst()) {
			result = cursor.getString(0);
			break;
		}
		cursor.close();
		return result;
	}

	public void saveOrUpdate(String url, String content) {
		Logger.log("add or update dao");
		Date date = new Date(System.currentTimeMillis());
		int mode = AppConfig.getInstance().getMode();
		Logger.log("in dao mode is:" + mode);
		// Mode 0 skips saving entirely; with AppConfig's fixed mode of 3 the else branch runs.
		if(mode == 0){
			
		}else{
			String sql = "select count(*) from jsoncache where j_url= ?";
			Cursor cursor = this.database.rawQuery(sql, new String[] { url });
			int count = 0;
			while (cursor.moveToFirst()) {
				count = cursor.getInt(0);
				break;
			}
			Logger.log("count is " + count);
			cursor.close();
			if (count > 0) {
				Logger.log("update dao");
				updateRecord(url, content, date);
			} else {
				Logger.log("add dao");
				insertRecord(url, content, date);
			}
		}
	}

	public int updateRecord(String url, String content, Date date) {
		String whereClause = "j_url=?";
		String[] whereArgs = { url };
		ContentValues cv = new ContentValues();
		cv.put("j_content", content);
		cv.put("j_date", date.toString());
		return this.database.update("jsoncache", cv, whereClause, whereArgs);
	}
}
