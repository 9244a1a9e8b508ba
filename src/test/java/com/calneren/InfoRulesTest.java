/*
 * Checks the pieces under the info lists one at a time: JsonParsers on bad input, HttpUtil
 * trimming a body's first character, JsonCacheDao keyed by URL, and ItemAdapter's positions, view
 * types and headers over sections built with section. HttpUtil is run against a small HttpServer
 * set up in the test itself.
 */
package com.calneren;

import static org.junit.Assert.*;

import android.app.Activity;

import com.calneren.adapter.MonthPublishAdapter;
import com.calneren.adapter.section.ItemAdapter;
import com.calneren.adapter.section.ItemEntry;
import com.calneren.db.dao.JsonCacheDao;
import com.calneren.model.Book;
import com.calneren.model.Category;
import com.calneren.net.HttpUtil;
import com.calneren.net.JsonParsers;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the info lists rest on: parsing, fetching, caching and the sectioned adapter. */
@RunWith(RobolectricTestRunner.class)
public class InfoRulesTest {

	@Test
	public void parsersGiveNullForNullEmptyAndMalformedInput() {
		// Null, empty, a cut-off array and an object where an array is expected all give null, not
		// an empty list or an exception.
		for (String bad : new String[] { null, "", "[{\"title\":", "{\"pages\":3}" }) {
			assertNull(JsonParsers.parsePromotions(bad));
			assertNull(JsonParsers.parseBookPages(bad));
		}
		// An empty array gives an empty list, not null.
		assertEquals(0, JsonParsers.parseCategories("[]").size());
		assertEquals("x", ((Category) JsonParsers.parseCategories("[{\"category\":\"x\"}]").get(0)).category);
	}

	/** A body that is not JSON at both ends loses its first character (a BOM before the JSON); an empty one stays empty. */
	@Test
	public void httpUtilDropsLeadingNonJsonCharacter() throws Exception {
		// the test as a server that answers with its query text
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// getQuery returns the decoded query, so the body is exactly the text encoded into the
		// URL; port 0 above lets the system pick a free port.
		server.createContext("/", ex -> {
			final byte[] body = ex.getRequestURI().getQuery().getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		try {
			final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/?";
			assertEquals("[{\"title\":\"a\"}]", HttpUtil.requestJson(url + URLEncoder.encode("\uFEFF[{\"title\":\"a\"}]", "UTF-8"), null));
			assertEquals("{\"a\":1}", HttpUtil.requestJson(url + URLEncoder.encode("{\"a\":1}", "UTF-8"), null));
			// No query gives an empty body, which comes back empty.
			assertEquals("", HttpUtil.requestJson(url, null));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void cacheUpdatesTheRowOfAUrl() {
		final JsonCacheDao dao = new JsonCacheDao(Robolectric.buildActivity(Activity.class).get());
		final String url = "http://api.example/api.php?type=promotion";
		assertNull(dao.queryContent(url));
		// saveOrUpdate replaces the content kept for the same URL; a URL with one more parameter
		// is a separate key.
		dao.saveOrUpdate(url, "[1]");
		assertEquals("[1]", dao.queryContent(url));
		dao.saveOrUpdate(url, "[2]");
		assertEquals("[2]", dao.queryContent(url));
		assertNull(dao.queryContent(url + "&id=1"));
		dao.close();
	}

	/**
	 * One section: a Category header with that name, over a MonthPublishAdapter of books empty
	 * Books.
	 */
	static ItemEntry section(Activity a, String name, int books) {
		final Category c = new Category();
		c.category = name;
		final List items = new ArrayList();
		for (int i = 0; i < books; i++)
			items.add(new Book());
		return new ItemEntry(c, new MonthPublishAdapter(a, items));
	}

	/** Sections of 2, 0 and 1 rows: header, a, b, header, header, c. */
	@Test
	public void itemAdapterCountsItemsTypesAndDisabledHeaders() {
		final Activity a = Robolectric.buildActivity(Activity.class).get();
		final ItemAdapter adapter = new ItemAdapter(a);
		final List sections = Arrays.asList(section(a, "A", 2), section(a, "B", 0), section(a, "C", 1));
		adapter.setSections(sections);
		// Positions: 0 header A, 1 and 2 A's books, 3 header B with no rows, 4 header C, 5 C's
		// book.
		assertEquals(6, adapter.getCount());
		// Type 0 is the header; the row types expected, 1 for the first section and 3 for the
		// third, are the section index plus one, giving four types for three sections.
		assertEquals(4, adapter.getViewTypeCount());
		final int[] types = { 0, 1, 1, 0, 0, 3 };
		for (int p = 0; p < 6; p++) {
			assertEquals(types[p], adapter.getItemViewType(p));
			assertEquals(types[p] != 0, adapter.isEnabled(p));
		}
		// A header position returns its whole section entry; a row position returns the book from
		// that section's adapter.
		assertSame(sections.get(1), adapter.getItem(3));
		assertTrue(adapter.getItem(5) instanceof Book);
		// Past the end, getItem gives null and the view type is -1.
		assertNull(adapter.getItem(6));
		assertEquals(-1, adapter.getItemViewType(6));
	}
}
