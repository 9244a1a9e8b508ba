/*
 * Parses a JSON array into Store objects that carry text fields plus latitude and longitude as
 * doubles. The class is Serializable, so instances can go wherever Java serialization is required.
 */
package com.calneren.model;

import android.text.TextUtils;

import com.calneren.parser.ListParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store data class.
 *  
 */
public class Store implements ListParser, Serializable{
	/** The title. */
	public String title;
	
	/** The phone. */
	public String phone;
	
	/** The image. */
	public String image;
	
	/** The address. */
	public String address;
	
	/** The type. */
	public String type;
	
	/** The lat. */
	public double lat;
	
	/** The lng. */
	public double lng;

	public Store() {

	}
	
	/**
	 * Returns Object's default class name and hash code, not the field values.
	 */
	@Override
	public String toString() {
		return super.toString();
	}

	/**
	 * lat and lng stay 0.0 when their keys are absent or null. getDouble throws JSONException when
	 * a value can't be coerced to a number, and that exception propagates out of parseList.
	 */
	public Store parse(JSONObject jsonEntry) throws JSONException {
		Store store = new Store();
		if (jsonEntry != null) {
			if (!jsonEntry.isNull("title")) {
				store.title = jsonEntry.getString("title");
			}
			if (!jsonEntry.isNull("phone")) {
				store.phone = jsonEntry.getString("phone");
			}
			if (!jsonEntry.isNull("image")) {
				store.image = jsonEntry.getString("image");
			}
			if (!jsonEntry.isNull("address")) {
				store.address = jsonEntry.getString("address");
			}
			if (!jsonEntry.isNull("type")) {
				store.type = jsonEntry.getString("type");
			}
			if (!jsonEntry.isNull("lat")) {
				store.lat = jsonEntry.getDouble("lat");
			}
			if (!jsonEntry.isNull("lng")) {
				store.lng = jsonEntry.getDouble("lng");
			}
		}
		return store;
	}

	@Override
	public List parseList(String response) throws JSONException {
		// A null or empty response gives null. Otherwise there is one Store per array element, in
		// order.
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
