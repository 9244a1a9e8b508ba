/*
 * Holds one book's id, title, page count, date, image directory and image prefix, all as strings.
 * Books are built from a JSONArray through parseArray, which Category calls for its datas array.
 * parseList ignores its argument and returns null.
 */
package com.calneren.model;

import com.calneren.parser.ListParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Book data class
 *
 */
public class Book implements ListParser {
	public String id;
	
	public String title;
	
	public String pageCount;
	
	public String date;
	
	public String imageDir;
	
	public String imagePrefix;
	
	public Book(){
		
	}
	
	/**
	 * pagecount, imagedir and imageprefix are read from lowercase keys. A key that is absent or
	 * JSON null leaves its field null, and getString stores a numeric value as its text, so a page
	 * count of 12 becomes "12".
	 */
	public Book parse(JSONObject jsonEntry) throws JSONException {
		Book book = new Book();
		if (jsonEntry != null) {
			if (!jsonEntry.isNull("id")) {
				book.id = jsonEntry.getString("id");
			}
			if (!jsonEntry.isNull("title")) {
				book.title = jsonEntry.getString("title");
			}
			if (!jsonEntry.isNull("date")) {
				book.date = jsonEntry.getString("date");
			}
			if (!jsonEntry.isNull("pagecount")) {
				book.pageCount = jsonEntry.getString("pagecount");
			}
			if (!jsonEntry.isNull("imagedir")) {
				book.imageDir = jsonEntry.getString("imagedir");
			}
			if (!jsonEntry.isNull("imageprefix")) {
				book.imagePrefix = jsonEntry.getString("imageprefix");
			}
		}
		return book;
	}

	@Override
	public List parseList(String response) {
		return null;
	}
	
	public List parseArray(JSONArray jsonArray) throws JSONException {
		// A null array returns null, and an empty array returns an empty list.
		if(jsonArray!=null){
			List list = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				list.add(parse(jsonArray.getJSONObject(i)));
			}
			return list;
		}
		return null;
	}
}
