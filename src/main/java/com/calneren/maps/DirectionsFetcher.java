/*
 * Fetches a driving route between two coordinates from the Google Directions XML service and draws
 * it on the map tab. fetchRoute builds the request URL and downloads the body. It cuts the encoded
 * overview polyline out of the XML text with plain string searches, decodes it through
 * decodePolyline into E6 GeoPoints, and converts those back to degrees for a blue geodesic
 * polyline. Any network exception ends the call silently; a reply without an OK status shows a
 * short toast instead.
 */
package com.calneren.maps;

import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.maps.GeoPoint;
import com.calneren.tabs.MapTab;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class DirectionsFetcher {
	
	// decodePolyline: poly(String) --> GeoPoint(List)
	private static List decodePolyline(String poly) {
		int len = poly.length();
		int index = 0;
		List decoded = new ArrayList();
		int lat = 0;
		int lng = 0;

		// Decodes the standard encoded-polyline format: each character is worth its code minus 63
		// and carries 5 data bits, with 0x20 as the continue flag. Each decoded value is a delta
		// added to the running lat or lng sum.
		while (index < len) {
			int b;
			int shift = 0;
			int result = 0;
			do {
				b = poly.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			// The low bit marks a negative value: result 3 gives ~1 = -2, while result 2 gives 1.
			int dlat = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
			lat += dlat;

			shift = 0;
			result = 0;
			do {
				b = poly.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			int dlng = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
			lng += dlng;

			// The sums are in 1e-5 degrees, so multiplying by 10 gives the E6 units GeoPoint
			// takes.
			decoded.add(new GeoPoint(lat * 10, lng * 10));
		}
		return decoded;
	}

	public static void fetchRoute(MapTab mapTab, 
		double latFrom, 
		double lonFrom, 
		double latTo, 
		double lonTo) {
		
		String url = "http://maps.google.com/maps/api/directions/xml?origin=" 
			+ latFrom + "," + lonFrom + "&destination=" 
			+ latTo + "," + lonTo + "&sensor=false&mode=driving";
		Log.e ("xx", "url " + url);
		HttpGet get = new HttpGet(url);
		String strResult = "";
		try {
			
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = httpclient.execute(get);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				strResult = EntityUtils.toString(httpResponse
						.getEntity());
			}
			httpclient.getConnectionManager().shutdown();
		} catch (Exception e) {
			return;
		}

		if (-1 != strResult.indexOf("<status>OK</status>")) {
			int startIndex = strResult.indexOf("<overview_polyline>");
			// Searching from the overview element skips the per-step points; the +8 below skips
			// the length of the opening points tag.
			startIndex = strResult.indexOf("<points>", startIndex + 1);
			int endIndex = strResult.indexOf("</points>", startIndex);
			List geopoints = decodePolyline(strResult.substring(
					startIndex + 8, endIndex));
			
		    PolylineOptions options = new PolylineOptions ();
		    options.width(5.0F).color(Color.BLUE).geodesic(true);
			for (Iterator iterator = geopoints.iterator(); iterator.hasNext();) {
				GeoPoint p = (GeoPoint) iterator.next();
				double latitude = (double) p
						.getLatitudeE6() / 1000000, longitude = (double) p
						.getLongitudeE6() / 1000000;
			    options.add(new LatLng(latitude,  longitude));
			}
			mapTab.map.addPolyline(options);
		} else {
			Toast.makeText(mapTab.activity, "獲取導航路線失敗!",
					Toast.LENGTH_SHORT).show();
		}
	}
}
