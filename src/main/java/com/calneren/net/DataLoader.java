/*
 * Turns a URL into parsed model data: every getter posts to the URL through HttpUtil.requestJson
 * and hands the text to the matching JsonParsers method. The getters for promotions, news items,
 * articles, categories, products, book pages and stores also save a non-empty response into the
 * jsoncache table under its URL. The rest skip the cache, and nothing here reads it back. A failed
 * request or a failed parse gives null. Each call blocks on the network request, so it belongs in
 * background work such as a LoadTask fetch or a DialogTask load.
 */
package com.calneren.net;

import android.app.Activity;
import android.text.TextUtils;

import com.calneren.db.dao.JsonCacheDao;
import com.calneren.model.BookPages;
import com.calneren.model.Notice;
import com.calneren.model.PromotionResponse;

import java.util.List;

public class DataLoader {
	@SuppressWarnings("rawtypes")
	public static List getPromotions(Activity cxt, String url) {
		String jsonStr = fetchAndCache(cxt, url);
		return JsonParsers.parsePromotions(jsonStr);
	}
	@SuppressWarnings("rawtypes")
	public static List getNewsItems(Activity cxt, String url) {
		String jsonStr = fetchAndCache(cxt, url);
		return JsonParsers.parseNewsItems(jsonStr);
	}
	
	@SuppressWarnings("rawtypes")
	public static List getArticles(Activity cxt, String url) {
		String jsonStr = fetchAndCache(cxt, url);
		return JsonParsers.parseArticles(jsonStr);
	}
	
	@SuppressWarnings("rawtypes")
	public static List getCategories(Activity cxt, String url) {
		String jsonStr = fetchAndCache(cxt, url);
		return JsonParsers.parseCategories(jsonStr);
	}
	
	@SuppressWarnings("rawtypes")
	public static List getProducts(Activity cxt, String url) {
		String jsonStr = fetchAndCache(cxt, url);
		return JsonParsers.parseProducts(jsonStr);
	}

	public static BookPages getBookPages(Activity cxt, String url) {
		String jsonStr = fetchAndCache(cxt, url);
		return JsonParsers.parseBookPages(jsonStr);
	}

	/**
	 * Not cached: the response goes straight to the parser.
	 */
	public static PromotionResponse getPromotionResponse(Activity cxt, String url) {
		String jsonStr = HttpUtil.requestJson(url, cxt);
		return JsonParsers.parsePromotionResponse(jsonStr);
	}

	public static Notice getNotice(Activity cxt, String url) {
		String jsonStr = HttpUtil.requestJson(url, cxt);
		return JsonParsers.parseNotice(jsonStr);
	}
	
	@SuppressWarnings("rawtypes")
	public static List getCoupons(Activity cxt, String url) {
		String jsonStr = HttpUtil.requestJson(url, cxt);
		return JsonParsers.parseCoupons(jsonStr);
	}
	
	@SuppressWarnings("rawtypes")
	public static List getPointHistory(Activity cxt, String url) {
		String jsonStr = HttpUtil.requestJson(url, cxt);
		return JsonParsers.parsePointHistory(jsonStr);
	}
	
	@SuppressWarnings("rawtypes")
	public static List getBanners(Activity cxt, String url) {
		String jsonStr = HttpUtil.requestJson(url, cxt);
		return JsonParsers.parseBanners(jsonStr);
	}
	
	@SuppressWarnings("rawtypes")
	public static List getTags(Activity cxt, String url) {
		String jsonStr = HttpUtil.requestJson(url, cxt);
		return JsonParsers.parseTags(jsonStr);
	}
	
	@SuppressWarnings("rawtypes")
	public static List getSubjects(Activity cxt, String url) {
		String jsonStr = HttpUtil.requestJson(url, cxt);
		return JsonParsers.parseSubjects(jsonStr);
	}
	
	@SuppressWarnings("rawtypes")
	public static List getStores(Activity cxt, String url) {
		String jsonStr = fetchAndCache(cxt, url);
		return JsonParsers.parseStores(jsonStr);
	}

	/**
	 * Null or empty responses are not stored, so a failed request leaves any earlier cached entry
	 * for the URL untouched. A DAO is opened and closed on each call, so every save costs a fresh
	 * database open.
	 */
	private static String fetchAndCache(Activity cxt, String url){
		String jsonStr = HttpUtil.requestJson(url, cxt);
		if (!TextUtils.isEmpty(jsonStr)) {
			JsonCacheDao jsonCacheDao = new JsonCacheDao(cxt);
			jsonCacheDao.saveOrUpdate(url, jsonStr);
			jsonCacheDao.close();
		}
		return jsonStr;
	}
}
