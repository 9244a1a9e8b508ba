/*
 * Tests the map helpers apart from the UI: LocationTracker's choice between an old and a new fix
 * and its start and stop, the private polyline decoder reached by reflection, and the camera fit
 * for a list of points. The tracker subclasses only supply onLocationUpdate, which is where fixes
 * arrive.
 */
package com.calneren.maps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.maps.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapRulesTest {

	private static Location fix(String provider, long time, float accuracy) {
		final Location l = new Location(provider);
		l.setTime(time);
		l.setAccuracy(accuracy);
		return l;
	}

	/** Newer by 30 s wins; older by 30 s loses; inside the window accuracy, then provider decide. */
	@Test
	public void isBetterLocationWeighsTimeAccuracyAndProvider() {
		final LocationTracker t = new LocationTracker(Robolectric.buildActivity(Activity.class).get()) {
			public void onLocationUpdate(double lat, double lon) {
			}
		};
		// The reference fix is at 100 s with 50 m accuracy. Each case below differs from it in
		// time, accuracy or provider.
		final Location best = fix("gps", 100000, 50);
		assertTrue(t.isBetterLocation(best, null));
		// 31 s newer lies outside the 30 s window, so it wins even with 900 m accuracy; 31 s older
		// loses even at 1 m.
		assertTrue(t.isBetterLocation(fix("network", 131000, 900), best));
		assertFalse(t.isBetterLocation(fix("gps", 69000, 1), best));
		// Inside the window, 10 s older but 1 m more accurate still wins, while older with equal
		// accuracy loses.
		assertTrue(t.isBetterLocation(fix("network", 90000, 49), best));
		assertFalse(t.isBetterLocation(fix("gps", 90000, 50), best));
		// Newer with equal accuracy wins even from another provider.
		assertTrue(t.isBetterLocation(fix("network", 110000, 50), best));
		// Newer but 150 m less accurate wins from the same provider and loses from another. 201 m
		// less accurate loses even from the same provider.
		assertTrue(t.isBetterLocation(fix("gps", 110000, 200), best));
		assertFalse(t.isBetterLocation(fix("network", 110000, 200), best));
		assertFalse(t.isBetterLocation(fix("gps", 110000, 251), best));
	}

	/** Stopped updates reach the tracker from neither provider, and updates can start again. */
	@Test
	public void stoppedTrackerGetsNoFixAndStartsAgain() {
		final Activity a = Robolectric.buildActivity(Activity.class).get();
		final List<Double> seen = new ArrayList<Double>();
		final LocationTracker t = new LocationTracker(a) {
			public void onLocationUpdate(double lat, double lon) {
				seen.add(lat);
			}
		};
		final ShadowLocationManager lm = shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE));
		lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		t.startUpdates();
		// Stopping right after starting must unregister from both providers, so the network fix
		// below never arrives.
		t.stopUpdates();
		final Location network = fix("network", 1000, 10);
		network.setLatitude(24.8);
		lm.simulateLocation(network);
		t.startUpdates();
		final Location gps = fix("gps", 2000, 10);
		gps.setLatitude(25.0);
		lm.simulateLocation(gps);
		// The main looper is idled so that any queued delivery runs before the list is read.
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList(25.0), seen);
	}

	/** The documented example: (38.5,-120.2), (40.7,-120.95), (43.252,-126.453). */
	@Test
	public void decodePolylineGivesE6Points() throws Exception {
		final Method decode = DirectionsFetcher.class.getDeclaredMethod("decodePolyline", String.class);
		decode.setAccessible(true);
		// The method is static, so invoke takes null as its receiver. The expected points are kept
		// as E6 integers so they compare without rounding.
		final List points = (List) decode.invoke(null, "_p~iF~ps|U_ulLnnqC_mqNvxq`@");
		final int[] e6 = { 38500000, -120200000, 40700000, -120950000, 43252000, -126453000 };
		assertEquals(3, points.size());
		for (int i = 0; i < 3; i++) {
			assertEquals(e6[2 * i], ((GeoPoint) points.get(i)).getLatitudeE6());
			assertEquals(e6[2 * i + 1], ((GeoPoint) points.get(i)).getLongitudeE6());
		}
	}

	/** The camera goes to the middle of the points' bounding box at zoom 12. */
	@Test
	public void zoomToFitCentresOnTheBoundingBox() {
		final GoogleMap map = new GoogleMap();
		MapCameraUtils.zoomToFit(Arrays.asList(new GeoPoint(25000000, 121600000), new GeoPoint(25100000, 121300000),
				new GeoPoint(25020000, 121000000)), map);
		// Latitudes span 25.0 to 25.1, so the centre is 25.05, not their mean of 25.04. Longitudes
		// span 121.0 to 121.6, which gives 121.3. The zoom is expected at a fixed 12.
		assertEquals(25.05, map.camera.target.latitude, 1e-9);
		assertEquals(121.3, map.camera.target.longitude, 1e-9);
		assertEquals(12F, map.camera.zoom, 0);
	}
}
