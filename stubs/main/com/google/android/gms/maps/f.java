// Stand-in for the Google Maps info window adapter.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

public interface f {
	View a(Marker marker);

	View b(Marker marker);
}
