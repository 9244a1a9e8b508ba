// Stand-in for Google Maps polyline options: points, width, colour, geodesic.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {

	public final List points = new ArrayList();
	/**
	 * Defaults are 0 here; the library defaults to width 10 and black.
	 */
	public float width;
	public int color;
	public boolean geodesic;

	public PolylineOptions add(LatLng point) {
		points.add(point);
		return this;
	}

	public PolylineOptions width(float width) {
		this.width = width;
		return this;
	}

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	public PolylineOptions geodesic(boolean geodesic) {
		this.geodesic = geodesic;
		return this;
	}
}
