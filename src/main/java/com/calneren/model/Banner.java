/*
 * Turns a JSON array into Banner objects, each holding an image string and the value of the
 * lowercase createdate key.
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
 * Banner data class
 *
 */
public class Banner implements ListParser{
	public String image;
	
	public String createDate;
	
	public Banner(){
		
	}
	
	/**
	 * Returns a fresh Banner. A key that is absent or null leaves its field null, and a null entry
	 * yields a Banner with both fields null.
	 */
	public Banner parse(JSONObject jsonEntry) throws JSONException {
		Banner banner = new Banner();
		if (jsonEntry != null) {
			if (!jsonEntry.isNull("createdate")) {
				banner.createDate = jsonEntry.getString("createdate");
			}
			if (!jsonEntry.isNull("image")) {
				banner.image = jsonEntry.getString("image");
			}
		}
		return banner;
	}

	@Override
	public List parseList(String response) throws JSONException {
		// Null or empty text returns null. Each array element must be a JSON object, or
		// getJSONObject throws.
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
