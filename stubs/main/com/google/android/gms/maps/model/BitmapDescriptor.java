// Stand-in for a Google Maps marker icon: the drawable resource it comes from.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

	/**
	 * Public here; the library's descriptor is opaque.
	 */
	public final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
