// Stand-in for a Google Maps marker: what its options gave it.
package com.google.android.gms.maps.model;

public class Marker {

	public final String title;
	public final String snippet;
	public final LatLng position;
	public final BitmapDescriptor icon;
	/**
	 * No showInfoWindow exists here, so only hideInfoWindow ever writes this.
	 */
	public boolean infoWindowShown;

	public Marker(MarkerOptions options) {
		title = options.title;
		snippet = options.snippet;
		position = options.position;
		icon = options.icon;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public void hideInfoWindow() {
		infoWindowShown = false;
	}
}
