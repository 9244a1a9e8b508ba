/*
 * Filters location updates for a LocationTracker. A new fix replaces lastLocation and is passed to
 * handleLocation only when isBetterLocation accepts it against the stored fix. Status and provider
 * changes are ignored.
 */
package com.calneren.maps;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Keeps a fix that the tracker prefers over its last one and hands it on.
 */
class LocationUpdateListener implements LocationListener {
	final LocationTracker tracker;

	LocationUpdateListener(LocationTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onLocationChanged(Location location) {
		if (tracker.isBetterLocation(location, tracker.lastLocation)) {
			// lastLocation is updated before handleLocation runs, so the handler already sees the
			// new fix as the last one.
			tracker.lastLocation = location;
			tracker.handleLocation(location);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
