/*
 * Reads one JSON object into an integer success value plus code, message, promotion title,
 * promotion and end date strings.
 */
package com.calneren.model;

import com.calneren.parser.ObjectParser;
import com.calneren.util.Logger;

import org.json.JSONObject;

/**
 * Promotion response data class
 *
 */
public class PromotionResponse implements ObjectParser{
	public int success;
	public String code;
	public String message;
	public String promotionTitle;
	public String promotion;
	public String endDate;
	
	public PromotionResponse(){}
	

	@Override
	public Object parse(String response) {
		return parseResult(response);
	}
	
	/**
	 * message comes from the msg key and promotionTitle from promotion_title. success stays 0 when
	 * its key is absent or null. Invalid JSON or a non-numeric success value is logged and gives
	 * null instead of an exception.
	 */
	public PromotionResponse parseResult(String jsonStr){
		PromotionResponse response;
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			response = new PromotionResponse();
			if (jsonObj != null) {
				if (!jsonObj.isNull("success")) {
					response.success = jsonObj.getInt("success");
				}
				if (!jsonObj.isNull("code")) {
					response.code = jsonObj.getString("code");
				}
				if (!jsonObj.isNull("msg")) {
					response.message = jsonObj.getString("msg");
				}
				if (!jsonObj.isNull("promotion_title")) {
					response.promotionTitle = jsonObj.getString("promotion_title");
				}
				if (!jsonObj.isNull("promotion")) {
					response.promotion = jsonObj.getString("promotion");
				}
				if (!jsonObj.isNull("endDate")) {
					response.endDate = jsonObj.getString("endDate");
				}
				
			}
		} catch(Exception e) {
			Logger.log(e.toString());
			return null;
		}
		return response;
	}
}
