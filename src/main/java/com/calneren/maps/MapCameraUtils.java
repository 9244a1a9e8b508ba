/*
 * Centers the map camera on the bounding box of a list of E6 GeoPoints. It scans all the points
 * for min and max latitude and longitude, takes the box midpoint, converts it to degrees and moves
 * the camera there. The zoom is always 12, whatever the size of the box.
 */
package com.calneren.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.maps.GeoPoint;
import com.calneren.util.Logger;

import java.util.Iterator;
import java.util.List;

public class MapCameraUtils {
	
	public static void zoomToFit(List points, com.google.android.gms.maps.GoogleMap map)
	{
		// Inverted extremes let the first point set all four bounds.
		int minLatitude = 90000000;
		int maxLatitude = -90000000;
		int minLongitude = 180000000;
		int maxLongitude = -180000000;

		// A null or empty list returns before the map is touched.
		if (points == null || points.isEmpty())
		{
			Logger.log("No geopoints passed, doing nothing!");
			return;
		}

		// Find the boundaries of the item set
		for (Iterator iterator = points.iterator(); iterator.hasNext();) {
			GeoPoint item = (GeoPoint) iterator.next();
			maxLatitude = Math
					.max(maxLatitude, item.getLatitudeE6());
			maxLongitude = Math
					.max(maxLongitude, item.getLongitudeE6());
			minLatitude = Math
					.min(minLatitude, item.getLatitudeE6());
			minLongitude = Math.min(minLongitude,
					item.getLongitudeE6());
		}

		// Calculate Map parameters
		int mapLatitudeSpan;
		int mapLongitudeSpan;
		mapLatitudeSpan = Math.abs(maxLatitude - minLatitude);
		mapLongitudeSpan = Math.abs(maxLongitude - minLongitude);
		// For example, a min of 10,000,000 and a max of 20,000,000 give a span of 10,000,000 and a
		// center of 15,000,000, which is 15.0 degrees.
		int mapLatitudeCenter = (int) (minLatitude + mapLatitudeSpan / 2.0);
		int mapLongitudeCenter = (int) (minLongitude + mapLongitudeSpan / 2.0);

		GeoPoint mapCenter = new GeoPoint(mapLatitudeCenter,
				mapLongitudeCenter);

		double lat = mapCenter.getLatitudeE6() / 1000000.0,
			   lon = mapCenter.getLongitudeE6() / 1000000.0;
		
		Logger.log ("lan " + lat + " lon " + lon);
		
		// The zoom is fixed and does not depend on the computed spans.
		map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(new com.google.android.gms.maps.model.CameraPosition.Builder().target(
			new LatLng (lat, lon)).zoom(12.0F).build()));
	}
}
