/*
 * Turns a JSON array of tags into Tag objects, each with an id and a title, and formats them as
 * text.
 */
package com.calneren.model;

import android.text.TextUtils;

import com.calneren.parser.ListParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tag implements ListParser {
	public String id;

	public String title;

	public Tag() {

	}

	/**
	 * Returns a new Tag. A key that is missing or JSON null leaves its field null, and a null
	 * entry gives a Tag with both fields null.
	 */
	public Tag parse(JSONObject jsonEntry) throws JSONException {
		Tag tag = new Tag();
		if (jsonEntry != null) {
			if (!jsonEntry.isNull("id")) {
				tag.id = jsonEntry.getString("id");
			}
			if (!jsonEntry.isNull("title")) {
				tag.title = jsonEntry.getString("title");
			}
		}
		return tag;
	}

	@Override
	public List parseList(String response) throws JSONException {
		// Null or empty input returns null. A non-array string throws JSONException.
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
	
	@Override
	public String toString() {
		super.toString();
		// Produces text like " id:5 title:null".
		StringBuffer buffer = new StringBuffer();
		buffer.append(" id:" + id);
		buffer.append(" title:" + title);
		return buffer.toString();
	}
}
