// Stand-in for a Google Maps camera move: the position to move to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class CameraUpdate {

	/**
	 * Public here; the library's update is opaque.
	 */
	public final CameraPosition position;

	CameraUpdate(CameraPosition position) {
		this.position = position;
	}
}
