/*
 * A dialog click handler that opens the system location-source settings screen through the
 * tracker's activity, using request code 3.
 */
package com.calneren.maps;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsListener implements DialogInterface.OnClickListener {

	final LocationTracker tracker;
	
	LocationSettingsListener(LocationTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	
		// open location settings screen
	    Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	    tracker.activity.startActivityForResult(i, 3);
	}

}
