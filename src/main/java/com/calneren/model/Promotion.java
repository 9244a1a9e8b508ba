/*
 * Parses a JSON array of promotions into Promotion objects holding date, end date, title, content,
 * image and thumbnail strings, and formats them as text.
 */
package com.calneren.model;

import android.text.TextUtils;

import com.calneren.parser.ListParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Promotion implements ListParser {
	public String date;

	public String title;

	public String image;

	public String content;

	public String imageThumb;

	public String endDate;

	public Promotion() {

	}

	/**
	 * endDate uses a camel-case key while imagethumb is lowercase, so both spellings must match
	 * the incoming JSON exactly. Keys that are absent or null leave their field null.
	 */
	public Promotion parse(JSONObject jsonEntry) throws JSONException {
		Promotion promotion = new Promotion();
		if (jsonEntry != null) {
			if (!jsonEntry.isNull("date")) {
				promotion.date = jsonEntry.getString("date");
			}
			if (!jsonEntry.isNull("endDate")) {
				promotion.endDate = jsonEntry.getString("endDate");
			}
			if (!jsonEntry.isNull("image")) {
				promotion.image = jsonEntry.getString("image");
			}
			if (!jsonEntry.isNull("imagethumb")) {
				promotion.imageThumb = jsonEntry.getString("imagethumb");
			}
			if (!jsonEntry.isNull("title")) {
				promotion.title = jsonEntry.getString("title");
			}
			if (!jsonEntry.isNull("content")) {
				promotion.content = jsonEntry.getString("content");
			}
		}
		return promotion;
	}

	@Override
	public List parseList(String response) throws JSONException {
		// Null or empty input returns null. A string that isn't a JSON array throws JSONException.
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
		// Output lists each field as " name:value" in the order below, with unset fields printed
		// as null, for example " date:null endDate:null image:...".
		StringBuffer buffer = new StringBuffer();
		buffer.append(" date:" + date);
		buffer.append(" endDate:" + endDate);
		buffer.append(" image:" + image);
		buffer.append(" imagethumb:" + imageThumb);
		buffer.append(" title:" + title);
		buffer.append(" content:" + content);
		return buffer.toString();
	}
}
