/*
 * Converts a JSON array of coupons into Coupon objects holding id, code and dates as strings, and
 * status and qrexchanged as integers.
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
 * Coupon data class
 *
 */
public class Coupon implements ListParser{
	public String id;
	
	public String code;
	
	public String createDate;
	
	public String exchangeDate;
	
	public int status;
	
	public String endDate;
	
	public int qrExchanged;
	
	public Coupon(){
		
	}
	
	/**
	 * Keys are lowercase except endDate, which is read in camel case. An int key that is absent or
	 * null leaves status or qrExchanged at 0. getInt throws JSONException when the value can't be
	 * coerced to a number.
	 */
	public Coupon parse(JSONObject jsonEntry) throws JSONException {
		Coupon coupon = new Coupon();
		if (jsonEntry != null) {
			if (!jsonEntry.isNull("id")) {
				coupon.id = jsonEntry.getString("id");
			}
			if (!jsonEntry.isNull("code")) {
				coupon.code = jsonEntry.getString("code");
			}
			if (!jsonEntry.isNull("createdate")) {
				coupon.createDate = jsonEntry.getString("createdate");
			}
			if (!jsonEntry.isNull("status")) {
				coupon.status = jsonEntry.getInt("status");
			}
			if (!jsonEntry.isNull("exchangedate")) {
				coupon.exchangeDate = jsonEntry.getString("exchangedate");
			}
			if (!jsonEntry.isNull("endDate")) {
				coupon.endDate = jsonEntry.getString("endDate");
			}
			if (!jsonEntry.isNull("qrexchanged")) {
				coupon.qrExchanged = jsonEntry.getInt("qrexchanged");
			}
		}
		return coupon;
	}

	@Override
	public List parseList(String response) throws JSONException {
		// An empty or null response gives null, not an empty list.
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
