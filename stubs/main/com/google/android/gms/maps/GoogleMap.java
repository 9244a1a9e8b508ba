// Stand-in for the Google Maps renderer: keeps what it is given in public fields and draws nothing.
package com.google.android.gms.maps;

import android.location.Location;
import android.view.View;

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
	public InfoWindowAdapter infoWindowAdapter;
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

	public void addPolyline(PolylineOptions options) {
		// Returns nothing, unlike the library, which returns the added Polyline.
		polylines.add(options);
	}

	public void moveCamera(CameraUpdate update) {
		camera = update.position;
	}

	public void a(boolean value) {
		a = value;
	}

	public void clear() {
		markers.clear();
		polylines.clear();
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public Location getMyLocation() {
		// Null while the layer is off, where the library throws IllegalStateException.
		return myLocationEnabled ? myLocation : null;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}
}
