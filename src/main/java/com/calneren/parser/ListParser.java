package com.calneren.parser;

import java.util.List;

import org.json.JSONException;

/**
 * When parse the json array to list 
 *
 */
public interface ListParser {
	/**
	 * Builds one list element for each entry of a JSON array string.
	 */
	public List parseList(String response) throws JSONException;
}
