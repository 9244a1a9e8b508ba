/*
 * Converts JSON text into model objects. Each public method creates a fresh model instance that
 * serves as the parser, either a ListParser for list results or an ObjectParser for single
 * objects, and passes it to parseList or parseSingle. Those two return null for null or empty
 * input without calling the parser. They also log and swallow any exception thrown while parsing
 * and return null, so callers cannot tell empty input from malformed input.
 */
package com.calneren.net;

import android.text.TextUtils;

import com.calneren.model.Article;
import com.calneren.model.Banner;
import com.calneren.model.BookPages;
import com.calneren.model.Category;
import com.calneren.model.Coupon;
import com.calneren.model.Notice;
import com.calneren.model.NewsItem;
import com.calneren.model.PointHistory;
import com.calneren.model.Product;
import com.calneren.model.Promotion;
import com.calneren.model.PromotionResponse;
import com.calneren.model.Store;
import com.calneren.model.Subject;
import com.calneren.model.Tag;
import com.calneren.parser.ListParser;
import com.calneren.parser.ObjectParser;
import com.calneren.util.Logger;

import java.util.List;

public class JsonParsers {

	/**
	 * The cast to ObjectParser sits inside the try, so a parse result of another type is logged
	 * and yields null; the narrowing casts in the public methods run outside it.
	 */
	private static ObjectParser parseSingle(ObjectParser objectParser,
			String json) {
		if (!TextUtils.isEmpty(json)) {
			try {
				return (ObjectParser) objectParser.parse(json);
			} catch (Exception e) {
				Logger.log(e.toString());
			}
		}
		return null;
	}

	/**
	 * Returns whatever list the parser builds, unchanged; a parser that returns an empty list
	 * yields an empty list, not null.
	 */
	private static List parseList(ListParser listParser, String json) {
		if (!TextUtils.isEmpty(json)) {
			try {
				return listParser.parseList(json);
			} catch (Exception e) {
				Logger.log(e.toString());
			}
		}
		return null;
	}

	public static List parsePromotions(String json) {
		// The instance itself is not returned; only the list it parses is.
		ListParser listParser = new Promotion();
		return parseList(listParser, json);
	}

	public static List parseNewsItems(String json) {
		ListParser listParser = new NewsItem();
		return parseList(listParser, json);
	}

	public static List parseArticles(String json) {
		ListParser listParser = new Article();
		return parseList(listParser, json);
	}

	public static List parseCategories(String json) {
		ListParser listParser = new Category();
		return parseList(listParser, json);
	}
	
	public static PromotionResponse parsePromotionResponse(String json) {
		ObjectParser objectParser = new PromotionResponse();
		// The returned object is whatever parse produced, not necessarily the instance created
		// above.
		return (PromotionResponse) parseSingle(objectParser, json);
	}

	public static Notice parseNotice(String json) {
		ObjectParser objectParser = new Notice();
		return (Notice) parseSingle(objectParser, json);
	}

	public static BookPages parseBookPages(String json) {
		ObjectParser objectParser = new BookPages();
		return (BookPages) parseSingle(objectParser, json);
	}

	public static List parseCoupons(String json) {
		ListParser listParser = new Coupon();
		return parseList(listParser, json);
	}

	public static List parsePointHistory(String json) {
		ListParser listParser = new PointHistory();
		return parseList(listParser, json);
	}

	public static List parseProducts(String json) {
		ListParser listParser = new Product();
		return parseList(listParser, json);
	}

	public static List parseStores(String json) {
		ListParser listParser = new Store();
		return parseList(listParser, json);
	}

	public static List parseBanners(String json) {
		ListParser listParser = new Banner();
		return parseList(listParser, json);
	}

	public static List parseTags(String json) {
		ListParser listParser = new Tag();
		return parseList(listParser, json);
	}

	public static List parseSubjects(String json) {
		ListParser listParser = new Subject();
		return parseList(listParser, json);
	}
}
