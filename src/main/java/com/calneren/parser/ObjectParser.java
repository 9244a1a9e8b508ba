package com.calneren.parser;

/**
 * 
 * When parse json response to object
 *
 */
public interface ObjectParser {
	/**
	 * Returns the parsed object; its concrete type is set by the implementing class.
	 */
	public Object parse(String response);
}
