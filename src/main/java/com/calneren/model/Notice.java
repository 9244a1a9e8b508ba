/*
 * Parses a single JSON object into a Notice with title, image and content, logging and returning
 * null when the text can't be parsed.
 */
package com.calneren.model;

import com.calneren.parser.ObjectParser;
import com.calneren.util.Logger;

import org.json.JSONObject;

public class Notice implements ObjectParser{
	public String title;
	public String image;
	public String content;

	public Notice() {

	}

	/**
	 * A key that is missing or JSON null leaves its field null. Any exception is logged through
	 * Logger and the result is null, so parse never throws.
	 */
	public Notice parseResult(String jsonStr) {
		Notice result;
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			result = new Notice();
			if (jsonObj != null) {
				if (!jsonObj.isNull("title")) {
					result.title = jsonObj.getString("title");
				}
				if (!jsonObj.isNull("image")) {
					result.image = jsonObj.getString("image");
				}
				if (!jsonObj.isNull("content")) {
					result.content = jsonObj.getString("content");
				}
			}
		} catch (Exception e) {
			Logger.log(e.toString());
			return null;
		}
		return result;
	}

	@Override
	public Object parse(String response) {
		return parseResult(response);
	}
}
