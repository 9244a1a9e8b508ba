package com.calneren.maps;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.util.Log;

import com.google.android.maps.GeoPoint;
import com.calneren.ui.DialogHelper;

import org.gavaghan.geodesy.Ellipsoid;
import org.gavaghan.geodesy.GeodeticCalculator;
import org.gavaghan.geodesy.GlobalPosition;

/**
 * Subclasses receive each fix through onLocationUpdate. The tracker owns both provider listeners.
 */
public abstract class LocationTracker {
	
	Location lastLocation;
    LocationManager locationManager;
    Activity activity;
	
	public LocationTracker(Activity activity)
	{
		this.activity = activity;
		
		locationManager = (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);
	
		// Field initializers run before this body, so the null declarations of both listeners
		// further down do not undo these assignments.
		networkListener = new LocationUpdateListener(this);	
		gpsListener = new LocationUpdateListener(this);
	}
	
	public static double distanceMeters(double latDeg1, double lonDeg1,
            double latDeg2, double lonDeg2) {
		return new GeodeticCalculator().calculateGeodeticMeasurement(Ellipsoid.WGS84, new GlobalPosition(latDeg1, lonDeg1,
				0.0), new GlobalPosition(latDeg2, lonDeg2, 0.0)).getPointToPointDistance();
	}
	
	public abstract void onLocationUpdate(double lat, double lon);
	
	/**
	 * Accuracy is only logged. Subclasses get latitude and longitude alone.
	 */
	final void handleLocation(Location location) {
		Log.v("GPSTEST", "Latitude:" + location.getLatitude());
  		Log.v("GPSTEST", "Longitude:" + location.getLongitude());		   
  		Log.v("GPSTEST", "Accuracy:" + location.getAccuracy());
		
  		onLocationUpdate(
  			location.getLatitude(), 
  			location.getLongitude());
	}
	
	/**
	 * Outside a 30 s window the newer fix wins. Inside it, a fix wins if it is more accurate, if
	 * it is newer and not less accurate, or if it is newer, at most 200 m worse and from the same
	 * provider. A fix 10 s newer and 150 m worse wins only from the same provider.
	 */
	boolean isBetterLocation(Location location,
			Location currentBestLocation) {
		if (currentBestLocation == null) {
			// A new location is always better than no location
			return true;
		}
		// Check whether the new location fix is newer or older
		long timeDelta = location.getTime() - currentBestLocation.getTime();
		boolean isSignificantlyNewer = timeDelta > THIRTY_SECONDS;
		boolean isSignificantlyOlder = timeDelta < -THIRTY_SECONDS;
		boolean isNewer = timeDelta > 0;

		// If it's been more than thirty seconds since the current location,
		// use the new location
		if (isSignificantlyNewer) {
			return true;
			// If the new location is more than thirty seconds older, reject it
		} else if (isSignificantlyOlder) {
			return false;
		}

		// Check whether the new location fix is more or less accurate
		int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation
				.getAccuracy());
		// The int cast truncates, so a 0.7 m difference counts as equal accuracy.
		boolean isLessAccurate = accuracyDelta > 0;
		boolean isMoreAccurate = accuracyDelta < 0;
		boolean isSignificantlyLessAccurate = accuracyDelta > 200;

		// Check if the old and new location are from the same provider
		boolean isFromSameProvider = sameProvider(location.getProvider(),
				currentBestLocation.getProvider());

		// Determine location quality using a combination of timeliness and
		// accuracy
		if (isMoreAccurate) {
			return true;
		} else if (isNewer && !isLessAccurate) {
			return true;
		} else if (isNewer && !isSignificantlyLessAccurate
				&& isFromSameProvider) {
			return true;
		}
		return false;
	}

	/** Checks whether two providers are the same */
	private boolean sameProvider(String provider1, String provider2) {
		// Null providers match only each other.
		if (provider1 == null) {
			return provider2 == null;
		}
		return provider1.equals(provider2);
	}

	/**
	 * Milliseconds, the unit of Location.getTime().
	 */
	private static final int THIRTY_SECONDS = 1000 * 30;

	// 新增一個 LocationListener for GPS and 一個 for Network
	private LocationListener gpsListener = null;
	private LocationListener networkListener = null;
	
	// Latitude and longitude are stored in E6 format i.e. degrees*1E6
	public static GeoPoint toGeoPoint(double lat, double lon) {
		// The cast truncates toward zero, so 25.0339631 becomes 25033963.
		return new GeoPoint((int) (lat * 1000000), (int) (lon * 1000000));
	}

	public void startUpdates() {
		// A minimum distance of 0 delivers fixes even without movement. Network is polled every 3
		// s and GPS every 5 s.
		locationManager.requestLocationUpdates(
			LocationManager.NETWORK_PROVIDER, 
			3000,
			0, 
			networkListener);
		
		locationManager.requestLocationUpdates(
			LocationManager.GPS_PROVIDER, 
			5000,
			0, 
			gpsListener);
		
	}
	public void stopUpdates() {
		// Both listeners are kept, so a later startUpdates registers them again.
		if (gpsListener != null) {
			locationManager.removeUpdates(gpsListener);
			locationManager.removeUpdates(networkListener);
		}
	}
	/**
	 * Returns false and shows the settings dialog only when both providers are off. Otherwise it
	 * starts updates and returns true.
	 */
	public boolean startIfProvidersEnabled() {
		boolean providerExists = false;
		// 檢查網路定位與GPS的開啟狀態
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)  
				&& !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			DialogHelper.show(activity,
					"位置源未設置, 請確認是否打開定位開關！",
					new LocationSettingsListener(LocationTracker.this));
		} else {
			providerExists = true;
			// 註冊GPS與網路定位更新的方法
			startUpdates();
		}
		return providerExists;
	}

}
