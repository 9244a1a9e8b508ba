/*
 * Maps a JSON array of products into Product objects and renders their fields as text. Every field
 * is a string except price, which is an int. toString lists all ten fields in a fixed order.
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
 * Product data class
 *
 */
public class Product implements ListParser {
	public String id;

	public String sku;

	public String promo;

	public String image;

	public String imageThumb;

	public String title;

	public String content;

	public int price;
	
	public String functions;
	
	public String types;

	public Product() {

	}

	/**
	 * Fields are read from lowercase keys, with imagethumb mapped to imageThumb. Keys that are
	 * missing or JSON null leave the strings null and price at 0. A price that getInt can't coerce
	 * to a number throws JSONException.
	 */
	public Product parse(JSONObject jsonEntry) throws JSONException {
		Product product = new Product();
		if (jsonEntry != null) {
			if (!jsonEntry.isNull("id")) {
				product.id = jsonEntry.getString("id");
			}
			if (!jsonEntry.isNull("sku")) {
				product.sku = jsonEntry.getString("sku");
			}
			if (!jsonEntry.isNull("promo")) {
				product.promo = jsonEntry.getString("promo");
			}
			if (!jsonEntry.isNull("image")) {
				product.image = jsonEntry.getString("image");
			}
			if (!jsonEntry.isNull("imagethumb")) {
				product.imageThumb = jsonEntry.getString("imagethumb");
			}
			if (!jsonEntry.isNull("title")) {
				product.title = jsonEntry.getString("title");
			}
			if (!jsonEntry.isNull("content")) {
				product.content = jsonEntry.getString("content");
			}
			if (!jsonEntry.isNull("price")) {
				product.price = jsonEntry.getInt("price");
			}
			if (!jsonEntry.isNull("functions")) {
				product.functions = jsonEntry.getString("functions");
			}
			if (!jsonEntry.isNull("types")) {
				product.types = jsonEntry.getString("types");
			}
		}
		return product;
	}

	@Override
	public List parseList(String response) throws JSONException {
		// Null or empty text returns null rather than an empty list.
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
		// Gives text such as " id:7 sku:null ...": each field is prefixed by a space and its name,
		// unset strings print as null and an unset price as 0.
		StringBuffer buffer = new StringBuffer();
		buffer.append(" id:" + id);
		buffer.append(" sku:" + sku);
		buffer.append(" promo:" + promo);
		buffer.append(" image:" + image);
		buffer.append(" imagethumb:" + imageThumb);
		buffer.append(" title:" + title);
		buffer.append(" content:" + content);
		buffer.append(" price:" + price);
		buffer.append(" functions:" + functions);
		buffer.append(" types:" + types);
		return buffer.toString();
	}
	
}
