/*
 * Maps a JSON array of objects into a list of Article entries, each holding author, date, title
 * and content strings.
 */
package com.calneren.model;

import android.text.TextUtils;

import com.calneren.parser.ListParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Article implements ListParser {
	public String author;
	public String date;
	public String title;
	public String content;
	
	public Article(){
		
	}
	
	/**
	 * Builds a new Article rather than filling this one, so any instance can act as the parser. A
	 * key that is missing or JSON null leaves its field null, and a null entry gives an Article
	 * with every field null.
	 */
	public Article parse(JSONObject jsonEntry) throws JSONException {
		Article article = new Article();
		if (jsonEntry != null) {
			if (!jsonEntry.isNull("author")) {
				article.author = jsonEntry.getString("author");
			}
			if (!jsonEntry.isNull("title")) {
				article.title = jsonEntry.getString("title");
			}
			if (!jsonEntry.isNull("date")) {
				article.date = jsonEntry.getString("date");
			}
			if (!jsonEntry.isNull("content")) {
				article.content = jsonEntry.getString("content");
			}
		}
		return article;
	}

	@Override
	public List parseList(String response) throws JSONException {
		// A null or empty response returns null instead of an empty list. A non-empty string that
		// isn't a JSON array throws JSONException.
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
