// Stand-in for the Google Maps renderer: keeps what it is given in public fields and draws nothing.
package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

	public final List markers = new ArrayList();
	public final List polylines = new ArrayList();
	public CameraPosition camera;
	public f infoWindowAdapter;
	public OnInfoWindowClickListener infoWindowClickListener;
	public boolean myLocationEnabled;
	// the fix of the map's own location layer, set by the host (a test)
	public Location myLocation;
	// the value given to a(boolean)
	public boolean a;
	private final UiSettings uiSettings = new UiSettings();

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	// add polyline
	public void a(PolylineOptions options) {
		polylines.add(options);
	}

	// move camera
	public void a(CameraUpdate update) {
		camera = update.position;
	}

	public void a(boolean value) {
		a = value;
	}

	// clear
	public void b() {
		markers.clear();
		polylines.clear();
	}

	// set my location enabled
	public void b(boolean enabled) {
		myLocationEnabled = enabled;
	}

	// get my location
	public Location c() {
		return myLocationEnabled ? myLocation : null;
	}

	// get ui settings
	public UiSettings d() {
		return uiSettings;
	}

	public void setInfoWindowAdapter(f adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}
}
