/*
 * Parses a JSON array of news entries into NewsItem objects holding id, title, image and content
 * strings.
 */
package com.calneren.model;

import android.text.TextUtils;

import com.calneren.parser.ListParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * News data class
 *
 */
public class NewsItem implements ListParser{
	public String id;
	
	public String title;
	
	public String image;
	
	public String content;
	
	public NewsItem(){
		
	}
	
	/**
	 * Each field is read only when its key exists and isn't JSON null; otherwise it stays null. A
	 * null jsonEntry produces a NewsItem with all four fields null.
	 */
	public NewsItem parse(JSONObject jsonEntry) throws JSONException {
		NewsItem newsItem = new NewsItem();
		if (jsonEntry != null) {
			if (!jsonEntry.isNull("id")) {
				newsItem.id = jsonEntry.getString("id");
			}
			if (!jsonEntry.isNull("title")) {
				newsItem.title = jsonEntry.getString("title");
			}
			if (!jsonEntry.isNull("image")) {
				newsItem.image = jsonEntry.getString("image");
			}
			if (!jsonEntry.isNull("content")) {
				newsItem.content = jsonEntry.getString("content");
			}
		}
		return newsItem;
	}

	@Override
	public List parseList(String response) throws JSONException {
		// Returns null for null or empty text. A malformed array or a non-object element throws
		// JSONException to the caller.
		if (!TextUtils.isEmpty(response)) {
			List list = new ArrayList();
			JSONArray jsonArray = new JSONArray(response);
			for (int i = 0; i < jsonArray.length(); i++) {
				list.add(parse(jsonArray.getJSONObject(i)));
			}
			return list;
		}
		return null;
	}
}
