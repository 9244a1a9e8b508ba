/*
 * Builds a list of point history records from a JSON array, each with id, date, promotion id, an
 * integer point, title and promotion name.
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
 * Point history data class
 *
 */
public class PointHistory implements ListParser {
	public String id;

	public String date;

	public String promotionId;

	public int point;
	
	public String title;
	
	public String promotionName;
	
	public PointHistory(){
		
	}
	
	/**
	 * Key spellings differ: promotionid has no separator, while promotion_name uses an underscore.
	 * point stays 0 when its key is absent or null, and getInt throws JSONException on a value it
	 * can't coerce to a number.
	 */
	public PointHistory parse(JSONObject jsonEntry) throws JSONException {
		PointHistory ph = new PointHistory();
		if (jsonEntry != null) {
			if (!jsonEntry.isNull("id")) {
				ph.id = jsonEntry.getString("id");
			}
			if (!jsonEntry.isNull("date")) {
				ph.date = jsonEntry.getString("date");
			}
			if (!jsonEntry.isNull("promotionid")) {
				ph.promotionId = jsonEntry.getString("promotionid");
			}
			if (!jsonEntry.isNull("point")) {
				ph.point = jsonEntry.getInt("point");
			}
			if (!jsonEntry.isNull("title")) {
				ph.title = jsonEntry.getString("title");
			}
			if (!jsonEntry.isNull("promotion_name")) {
				ph.promotionName = jsonEntry.getString("promotion_name");
			}
		}
		return ph;
	}

	@Override
	public List parseList(String response) throws JSONException {
		// Null or empty input returns null. Otherwise there is one entry per array element, in
		// array order.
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
