// Stand-in for Google Maps polyline options: points, width, colour, geodesic.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {

	public final List points = new ArrayList();
	public float width;
	public int color;
	public boolean geodesic;

	// add point
	public PolylineOptions a(LatLng point) {
		points.add(point);
		return this;
	}

	// width
	public PolylineOptions a(float width) {
		this.width = width;
		return this;
	}

	// color
	public PolylineOptions a(int color) {
		this.color = color;
		return this;
	}

	// geodesic
	public PolylineOptions a(boolean geodesic) {
		this.geodesic = geodesic;
		return this;
	}
}
