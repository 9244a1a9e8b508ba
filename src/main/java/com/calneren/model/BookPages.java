/*
 * Parses one JSON object into a page count and two lists of strings, pages and thumb, each read
 * from a JSON array. Any failure is logged and turned into a null result, so callers see null
 * rather than an exception.
 */
package com.calneren.model;

import android.text.TextUtils;

import com.calneren.parser.ObjectParser;
import com.calneren.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookPages implements ObjectParser{
	public String pageCount;
	public List pages;
	public List thumb;

	public BookPages() {

	}

	/**
	 * Each element goes through getString, so numbers become their text. A null array gives null.
	 */
	public List parseArray(JSONArray jsonArray) throws JSONException {
		if(jsonArray!=null){
			List list = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				list.add(jsonArray.getString(i));
			}
			return list;
		}
		return null;
	}
	
	public BookPages parseResult(String jsonStr) {
		BookPages result;
		try {
			result = new BookPages();
			// Parsing happens before the emptiness check, so an empty string already throws here
			// and ends in the catch, which returns null.
			JSONObject jsonObj = new JSONObject(jsonStr);
			if(!TextUtils.isEmpty(jsonStr)){
				if (jsonObj != null) {
					if (!jsonObj.isNull("pagecount")) {
						result.pageCount = jsonObj.getString("pagecount");
					}
					if (!jsonObj.isNull("pages")) {
						JSONArray jsonArray = jsonObj.getJSONArray("pages");
						result.pages = parseArray(jsonArray);
					}
					if (!jsonObj.isNull("thumb")) {
						JSONArray jsonArray = jsonObj.getJSONArray("thumb");
						result.thumb = parseArray(jsonArray);
					}
				}
			}
		} catch (Exception e) {
			Logger.log(e.toString());
			return null;
		}
		return result;
	}

	@Override
	public Object parse(String response) {
		return parseResult(response);
	}
}
