/*
 * Supplies custom info windows for map markers. One view is inflated once and reused for every
 * marker, with its two text fields refilled from the marker's title and snippet on each call.
 */
package com.calneren.maps;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.calneren.R;
import com.calneren.tabs.MapTab;

import java.util.List;

public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

	LayoutInflater inflater = null;
	List markers ;
	MapTab host;
	private final View infoView;
	
	public MarkerInfoWindowAdapter(
		LayoutInflater inflater, 
		List markers,
		MapTab host) {
		this.inflater = inflater;
		this.host = host;
		this.markers = markers;

		infoView = inflater.inflate(R.layout.custom_info_window, null);
    }

	@Override
	public View getInfoWindow(Marker marker) {
		// A marker with this exact title gets null, so the map falls back to its default window.
		if (marker.getTitle().equals ("您當前的位置")) {
			return null;
		}
		
		((TextView) infoView.findViewById(R.id.text1)).setText(marker.getTitle());
		((TextView) infoView.findViewById(R.id.text2)).setText(marker.getSnippet());
		
		return infoView;
	}

	@Override
	public View getInfoContents(Marker marker) {
		// A null return here lets the map draw its default contents.
		return null;
	}
}
