package com.calneren.net;

import android.app.Activity;
import android.text.TextUtils;

import com.calneren.db.dao.JsonCacheDao;
import com.calneren.model.BookPages;
import com.calneren.model.Notice;
import com.calneren.model.PromotionResponse;

import java.util.List;

/**
 * Every method makes a blocking HTTP request, so call it off the UI thread. A failed request or a
 * failed parse returns null.
 */
public class DataLoader {
	@SuppressWarnings("rawtypes")
	public static List getEntries(Activity cxt, String url) {
		// The cached variants store the response, but this class never reads the cache back, so an
		// offline call still returns null.
		String jsonStr = fetchAndCache(cxt, url);
		return JsonParsers.parseEntries(jsonStr);
	}
	@SuppressWarnings("rawtypes")
	public static List getGroups(Activity cxt, String url) {
		String jsonStr = fetchAndCache(cxt, url);
		return JsonParsers.parseGroups(jsonStr);
	}
	
	@SuppressWarnings("rawtypes")
	public static List getRanks(Activity cxt, String url) {
		String jsonStr = fetchAndCache(cxt, url);
		return JsonParsers.parseRanks(jsonStr);
	}
	
	@SuppressWarnings("rawtypes")
	public static List getFeeds(Activity cxt, String url) {
		String jsonStr = fetchAndCache(cxt, url);
		return JsonParsers.parseFeeds(jsonStr);
	}
	
	@SuppressWarnings("rawtypes")
	public static List getCategories(Activity cxt, String url) {
		String jsonStr = fetchAndCache(cxt, url);
		return JsonParsers.parseCategories(jsonStr);
	}

	public static BookPages getBanner(Activity cxt, String url) {
		String jsonStr = fetchAndCache(cxt, url);
		return JsonParsers.parseBanner(jsonStr);
	}

	public static PromotionResponse getRankDetail(Activity cxt, String url) {
		// Uncached: the response is parsed directly and nothing is stored.
		String jsonStr = HttpUtil.requestJson(url, cxt);
		return JsonParsers.parseRankDetail(jsonStr);
	}

	public static Notice getHeader(Activity cxt, String url) {
		String jsonStr = HttpUtil.requestJson(url, cxt);
		return JsonParsers.parseHeader(jsonStr);
	}
	
	@SuppressWarnings("rawtypes")
	public static List getLinks(Activity cxt, String url) {
		String jsonStr = HttpUtil.requestJson(url, cxt);
		return JsonParsers.parseLinks(jsonStr);
	}
	
	@SuppressWarnings("rawtypes")
	public static List getTags(Activity cxt, String url) {
		String jsonStr = HttpUtil.requestJson(url, cxt);
		return JsonParsers.parseTags(jsonStr);
	}
	
	@SuppressWarnings("rawtypes")
	public static List getNews(Activity cxt, String url) {
		String jsonStr = HttpUtil.requestJson(url, cxt);
		return JsonParsers.parseNews(jsonStr);
	}
	
	@SuppressWarnings("rawtypes")
	public static List getRecommends(Activity cxt, String url) {
		String jsonStr = HttpUtil.requestJson(url, cxt);
		return JsonParsers.parseRecommends(jsonStr);
	}
	
	@SuppressWarnings("rawtypes")
	public static List getComments(Activity cxt, String url) {
		String jsonStr = HttpUtil.requestJson(url, cxt);
		return JsonParsers.parseComments(jsonStr);
	}
	
	@SuppressWarnings("rawtypes")
	public static List getSlides(Activity cxt, String url) {
		String jsonStr = fetchAndCache(cxt, url);
		return JsonParsers.parseSlides(jsonStr);
	}

	/**
	 * A null or empty response is not stored, so a failed request leaves any earlier cached copy
	 * in place. Each call opens and closes its own DAO and database.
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
