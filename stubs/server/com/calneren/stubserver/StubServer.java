package com.calneren.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app's web servers (api.php), the directions service and the image hosts, on
 * 127.0.0.1:80; answers are computed from data.json beside this file and the request.
 */
public class StubServer implements HttpHandler {
	static final String DATA = "stubs/server/com/calneren/stubserver/data.json";
	private static boolean started;
	private static HttpServer server;
	private final JSONObject data;
	private final List codes = new ArrayList();
	private int counter;

	StubServer(JSONObject data) {
		this.data = data;
	}

	/** Starts once per JVM; a port already bound (by an earlier start) is taken as started. */
	public static synchronized void start() {
		if (started)
			return;
		try {
			FileInputStream in = new FileInputStream(new File(DATA));
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;)
				buf.write(b, 0, n);
			in.close();
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			server.createContext("/", new StubServer(new JSONObject(buf.toString("UTF-8"))));
			server.start();
		} catch (BindException e) {
			// bound already in this JVM (another class loader) or by a manual start
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		started = true;
	}

	/** Stops a server this class started, so that the app finds no server (offline cache). */
	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
		started = false;
	}

	public static void main(String[] args) {
		start();
		System.out.println("stub server on 127.0.0.1:80, data " + new File(DATA).getAbsolutePath());
	}

	public void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			Map q = query(ex.getRequestURI().getRawQuery());
			if (path.startsWith("/img/") && path.endsWith(".png")) {
				// not image/png: the JDK's URL.getContent() makes that an ImageProducer, Android a stream
				send(ex, 200, "application/octet-stream", png(path.substring(5, path.length() - 4)));
			} else if (path.equals("/maps/api/directions/xml")) {
				send(ex, 200, "text/xml; charset=utf-8", directions((String) q.get("origin"),
						(String) q.get("destination")).getBytes("UTF-8"));
			} else {
				Object o = path.equals("/api.php") ? api((String) q.get("type"), q) : null;
				send(ex, o == null ? 404 : 200, "application/json; charset=utf-8",
						(o == null ? refuse("not found: " + ex.getRequestURI()) : o).toString().getBytes("UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(ex, 500, "text/plain", e.toString().getBytes("UTF-8"));
			} catch (Exception ignored) {
			}
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map query(String raw) throws Exception {
		Map q = new HashMap();
		if (raw == null)
			return q;
		String[] parts = raw.split("&");
		for (int i = 0; i < parts.length; i++) {
			if (parts[i].length() == 0)
				continue;
			int eq = parts[i].indexOf('=');
			String k = eq < 0 ? parts[i] : parts[i].substring(0, eq);
			String v = eq < 0 ? "" : parts[i].substring(eq + 1);
			q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
		return q;
	}

	/** The JSON answer for api.php?type=…, or null for an unknown type or id. */
	Object api(String type, Map q) throws Exception {
		String id = (String) q.get("id");
		if ("productFunctions".equals(type))
			return pick(data.getJSONArray("functions"), "id,title", null, null);
		if ("productTypes".equals(type))
			return pick(data.getJSONArray("types"), "id,title", null, null);
		if ("products".equals(type))
			return pick(data.getJSONArray("products"),
					"id,sku,promo,image,imagethumb,title,content,price,functions,types", null, null);
		if ("stores".equals(type))
			return pick(data.getJSONArray("stores"), "title,phone,image,address,type,lat,lng", null, null);
		if ("promotion".equals(type))
			return pick(data.getJSONArray("promotions"), "date,endDate,image,imagethumb,title,content", null, null);
		if ("articleCategory".equals(type))
			return pick(data.getJSONArray("articleCategories"), "id,title,image,content", null, null);
		if ("articles".equals(type))
			return pick(data.getJSONArray("articles"), "author,date,title,content", "category", id);
		if ("magazines".equals(type)) {
			Map sections = new LinkedHashMap();
			JSONArray books = data.getJSONArray("magazines");
			for (int i = 0; i < books.length(); i++) {
				String cat = books.getJSONObject(i).getString("category");
				if (!sections.containsKey(cat))
					sections.put(cat, new JSONObject().put("category", cat)
							.put("datas", pick(books, "id,title,date,pagecount,imagedir,imageprefix", "category", cat)));
			}
			return new JSONArray(sections.values());
		}
		if ("magazine".equals(type)) {
			JSONObject book = find(data.getJSONArray("magazines"), "id", id);
			if (book == null)
				return null;
			JSONArray pages = new JSONArray(), thumbs = new JSONArray();
			String base = book.getString("imagedir") + book.getString("imageprefix");
			for (int i = 1; i <= book.getInt("pagecount"); i++) {
				pages.put(base + i + ".png");
				thumbs.put(base + i + "t.png");
			}
			return new JSONObject().put("pagecount", book.getString("pagecount")).put("pages", pages).put("thumb", thumbs);
		}
		if ("promoA".equals(type) || "promoB".equals(type))
			return data.getJSONObject("notices").getJSONObject(type);
		if ("gameImages".equals(type))
			return pick(data.getJSONArray("gameImages"), "image,createdate", null, null);
		if ("gameexchange".equals(type)) {
			JSONArray items = pick(data.getJSONArray("exchanges"), "id,date,promotionid,point,title", null, null);
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				item.put("promotion_name", promotion(item.getString("promotionid")).getString("title"));
			}
			return items;
		}
		String device = (String) q.get("deviceudid");
		if ("exchangeCoupon".equals(type)) {
			JSONObject item = find(data.getJSONArray("exchanges"), "id", (String) q.get("exchangeid"));
			if (item == null || !String.valueOf(item.getInt("point")).equals(q.get("point")))
				return refuse("兌換項目不存在或點數不符");
			return issue(device, promotion(item.getString("promotionid")));
		}
		if ("qrcode".equals(type)) {
			String text = (String) q.get("qrcode");
			JSONObject promo = text == null ? null : promotion(text);
			return promo == null ? refuse("查無此優惠活動") : issue(device, promo);
		}
		if ("couponcodes".equals(type))
			return couponCodes(device);
		if ("redeem".equals(type))
			return redeem((String) q.get("code"));
		return null;
	}

	/** Copies the listed keys of each element whose matchKey equals match (all when matchKey is null). */
	static JSONArray pick(JSONArray list, String keys, String matchKey, String match) throws Exception {
		JSONArray out = new JSONArray();
		String[] ks = keys.split(",");
		for (int i = 0; i < list.length(); i++) {
			JSONObject o = list.getJSONObject(i);
			if (matchKey != null && !o.optString(matchKey).equals(match))
				continue;
			JSONObject r = new JSONObject();
			for (int k = 0; k < ks.length; k++)
				if (o.has(ks[k]))
					r.put(ks[k], o.get(ks[k]));
			out.put(r);
		}
		return out;
	}

	static JSONObject find(JSONArray list, String key, String value) throws Exception {
		for (int i = 0; i < list.length(); i++)
			if (list.getJSONObject(i).optString(key).equals(value))
				return list.getJSONObject(i);
		return null;
	}

	/** The promotion whose id or title is the given text, or null. */
	JSONObject promotion(String text) throws Exception {
		JSONObject p = find(data.getJSONArray("promotions"), "id", text);
		return p != null ? p : find(data.getJSONArray("promotions"), "title", text);
	}

	static JSONObject refuse(String msg) throws Exception {
		return new JSONObject().put("success", 0).put("msg", msg);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	synchronized JSONObject issue(String device, JSONObject promo) throws Exception {
		if (device == null || device.length() == 0)
			return refuse("缺少裝置識別碼");
		counter++;
		String code = "C" + counter + Integer.toHexString(0x100000 | (device.hashCode() & 0xfffff)).substring(1).toUpperCase();
		codes.add(new JSONObject().put("id", String.valueOf(counter)).put("code", code).put("createdate", now())
				.put("status", 0).put("exchangedate", "").put("endDate", promo.getString("endDate"))
				.put("qrexchanged", 0).put("deviceudid", device));
		return new JSONObject().put("success", 1).put("code", code).put("promotion_title", promo.getString("title"))
				.put("promotion", promo.getString("content")).put("endDate", promo.getString("endDate"));
	}

	synchronized JSONArray couponCodes(String device) throws Exception {
		return pick(new JSONArray(codes), "id,code,createdate,status,exchangedate,endDate,qrexchanged",
				"deviceudid", device == null ? "" : device);
	}

	synchronized JSONObject redeem(String code) throws Exception {
		for (Iterator it = codes.iterator(); it.hasNext();) {
			JSONObject c = (JSONObject) it.next();
			if (c.getString("code").equals(code)) {
				c.put("status", 1).put("qrexchanged", 1).put("exchangedate", now());
				return new JSONObject().put("success", 1).put("code", code);
			}
		}
		return refuse("查無此序號");
	}

	/** Directions XML whose overview polyline is the straight segment origin→destination. */
	static String directions(String origin, String destination) {
		int[] a = latLng(origin), b = latLng(destination);
		if (a == null || b == null)
			return "<DirectionsResponse><status>INVALID_REQUEST</status></DirectionsResponse>";
		String points = encode(a[0]) + encode(a[1]) + encode(b[0] - a[0]) + encode(b[1] - a[1]);
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DirectionsResponse>\n<status>OK</status>\n<route>\n"
				+ "<overview_polyline>\n<points>" + points + "</points>\n</overview_polyline>\n</route>\n</DirectionsResponse>\n";
	}

	/** "lat,lng" in 1E-5 degree units, or null when malformed or out of range. */
	static int[] latLng(String s) {
		try {
			String[] p = s.split(",");
			if (p.length != 2)
				return null;
			double lat = Double.parseDouble(p[0].trim()), lng = Double.parseDouble(p[1].trim());
			if (!(Math.abs(lat) <= 90) || !(Math.abs(lng) <= 180))
				return null;
			return new int[] { (int) Math.round(lat * 1E5), (int) Math.round(lng * 1E5) };
		} catch (Exception e) {
			return null;
		}
	}

	/** One value of Google's encoded polyline: zigzag sign, 5-bit chunks from the low end, +63. */
	static String encode(int v) {
		v = v < 0 ? ~(v << 1) : (v << 1);
		StringBuffer sb = new StringBuffer();
		while (v >= 0x20) {
			sb.append((char) ((0x20 | (v & 0x1f)) + 63));
			v >>= 5;
		}
		return sb.append((char) (v + 63)).toString();
	}

	/** A 48x48 PNG of one colour taken from the hashed name. */
	static byte[] png(String name) throws Exception {
		int h = name.hashCode() * 0x9E3779B1;
		h ^= h >>> 15;
		h *= 0x85EBCA6B;
		h ^= h >>> 13;
		int size = 48, row = 1 + size * 3;
		byte[] raw = new byte[size * row];
		for (int i = 0; i < raw.length; i++)
			if (i % row != 0)
				raw[i] = (byte) (40 + ((h >>> (8 * ((i % row - 1) % 3))) & 0xff) * 175 / 255);
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		DeflaterOutputStream d = new DeflaterOutputStream(z);
		d.write(raw);
		d.close();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 });
		ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
		DataOutputStream hd = new DataOutputStream(ihdr);
		hd.writeInt(size);
		hd.writeInt(size);
		hd.write(new byte[] { 8, 2, 0, 0, 0 });
		chunk(out, "IHDR", ihdr.toByteArray());
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws Exception {
		DataOutputStream d = new DataOutputStream(out);
		CRC32 crc = new CRC32();
		crc.update(type.getBytes("US-ASCII"));
		crc.update(body);
		d.writeInt(body.length);
		d.write(type.getBytes("US-ASCII"));
		d.write(body);
		d.writeInt((int) crc.getValue());
	}
}
