// Stand-in for Google Maps marker options: title, snippet, position, icon.
package com.google.android.gms.maps.model;

public class MarkerOptions {

	public String title;
	public String snippet;
	public LatLng position;
	public BitmapDescriptor icon;

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	/**
	 * A null position passes addMarker here; the library throws.
	 */
	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}
}
