package com.calneren.tabs;

import android.app.Activity;

import com.calneren.maps.LocationTracker;

class MapLocationListener extends LocationTracker {
	final MapTab owner;

	MapLocationListener(MapTab owner, Activity activity) {
		super(activity);
		this.owner = owner;
	}

	@Override
	public void onLocationUpdate(double lat, double lng) {
		// Every update re-runs the store load with the new position.
		owner.myLat = lat;
		owner.myLng = lng;
		// prefer the map's own location fix when it has one
		if(owner.map.getMyLocation() != null && owner.map.getMyLocation().getLatitude() != 0){
			owner.myLat = owner.map.getMyLocation().getLatitude();
			owner.myLng = owner.map.getMyLocation().getLongitude();
		}
		owner.myLocation = LocationTracker.toGeoPoint(owner.myLat, owner.myLng);
		// an AsyncTask runs once, so each update gets a new load
		owner.loadTask = new MapLoadTask(owner, owner.activity, null, owner.loadTask.getUrl());
		owner.loadTask.execute();

	}
}
