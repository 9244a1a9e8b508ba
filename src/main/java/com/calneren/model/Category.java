/*
 * Reads a JSON array of category objects, each with a category name and a datas array that is
 * turned into Book objects.
 */
package com.calneren.model;

import android.text.TextUtils;

import com.calneren.parser.ListParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category implements ListParser {
	public String category;
	public List items;

	public Category() {

	}

	/**
	 * items is built by a throwaway Book, whose parseArray makes one Book per datas element.
	 * Without a datas key, items stays null rather than empty.
	 */
	public Category parse(JSONObject jsonEntry) throws JSONException {
		Category cate = new Category();
		if (jsonEntry != null) {
			if (!jsonEntry.isNull("category")) {
				cate.category = jsonEntry.getString("category");
			}
			if (!jsonEntry.isNull("datas")) {
				JSONArray jsonArray = jsonEntry.getJSONArray("datas");
				Book book = new Book();
				cate.items = book.parseArray(jsonArray);
			}
		}
		return cate;
	}

	@Override
	public List parseList(String response) throws JSONException {
		// Null or empty input returns null.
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
