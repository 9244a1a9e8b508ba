/*
 * Covers the store map tab from location to route. A simulated fix loads and marks the nearest
 * stores and fits the camera around them and the user. An info window click opens MapDetailAct for
 * result 2; its buttons call, share and select, and the selected store's result draws a route from
 * the user. The second test turns both providers off and follows the settings dialog. GoogleMap
 * exposes markers, polylines, camera and listeners as fields, which the tests read directly.
 */
package com.calneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.facebook.Session;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreMapTest {

	private static Location fix(double lat, double lng, long time) {
		final Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(time);
		// Wall time and elapsed time carry the same instant, so whichever one the tracker
		// compares, the second fix below is 10 s newer than the first.
		l.setElapsedRealtimeNanos(time * 1000000L);
		return l;
	}

	/** A fix marks the nearest stores; info window → detail → call, share, select → route drawn. */
	@Test
	public void fixMarksStoresAndSelectedStoreGetsRoute() throws Exception {
		// Clears any static active Facebook session left behind by another test before the share
		// step.
		Session.setActiveSession(null);
		final MainAct main = Host.main();
		final ShadowLocationManager lm = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
		lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Host.clickItem(main.tabBar, 2);
		final GoogleMap map = main.tab3Controller.map;
		Host.click(main.findViewById(R.id.position_btn));
		// Before any fix, the position button only shows the warning toast.
		assertEquals(main.getString(R.string.map_myposition_warn), ShadowToast.getTextOfLatestToast());
		// a first fix in Hsinchu, then a newer one in Taipei: each runs the store load
		lm.simulateLocation(fix(24.8, 120.97, 1000));
		// Two stores are in reach of the first fix, with 新竹門市 listed first.
		Host.until(() -> map.markers.size() == 2);
		assertEquals("新竹門市", ((Marker) map.markers.get(0)).getTitle());
		// The newer fix makes the markers rebuild: the count goes to 5, not 7, so the old ones are
		// replaced rather than added to.
		lm.simulateLocation(fix(25.045, 121.53, 11000));
		Host.until(() -> map.markers.size() == 5);
		final List titles = new ArrayList();
		for (Object o : map.markers)
			titles.add(((Marker) o).getTitle());
		assertEquals(Arrays.asList("中山門市", "信義門市", "板橋門市", "內湖門市", "基隆門市"), titles);
		// The nearest store gets the green marker, and the next one is red.
		assertEquals(R.drawable.marker_green, ((Marker) map.markers.get(0)).icon.resourceId);
		assertEquals(R.drawable.marker_red, ((Marker) map.markers.get(1)).icon.resourceId);
		// the camera fits the five stores and the user: lat 25.013..25.128, lng 121.465..121.74
		assertEquals(25.0705, map.camera.target.latitude, 1e-5);
		assertEquals(121.6025, map.camera.target.longitude, 1e-5);
		// A second press re-centres the camera on the user's fix at longitude 121.53.
		Host.click(main.findViewById(R.id.position_btn));
		assertEquals(121.53, map.camera.target.longitude, 1e-9);

		final Marker xinyi = (Marker) map.markers.get(1);
		// The map's adapter builds the info window with the store's title followed by its address.
		final View info = map.infoWindowAdapter.getInfoWindow(xinyi);
		assertEquals(Arrays.asList("信義門市", "台北市信義區松仁路1號"), Host.texts(info));
		map.infoWindowClickListener.onInfoWindowClick(xinyi);
		final ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		// Request code 2 marks the detail page, and the same number comes back as the result code
		// when a store is selected.
		assertEquals(2, started.requestCode);
		final MapDetailAct detail = Robolectric.buildActivity(MapDetailAct.class, started.intent).setup().get();
		assertEquals("電話：02-2720-0001", ((Button) detail.findViewById(R.id.btn_1)).getText().toString());
		assertTrue(Host.texts(detail.findViewById(R.id.m_address)).contains("地址：台北市信義區松仁路1號"));
		// The store image loads later, and once it is in, the loading bar must be gone.
		Host.until(() -> detail.imageView.getDrawable() != null);
		assertEquals(View.GONE, detail.loadingBar.getVisibility());
		Host.click(detail.findViewById(R.id.btn_1));
		final Intent call = shadowOf(detail).getNextStartedActivity();
		// The phone button dials at once, with ACTION_CALL on a tel: URI built from the store's
		// number.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:02-2720-0001", call.getDataString());
		Host.click(detail.findViewById(R.id.share_btn));
		assertEquals(detail.getString(R.string.share_succ), ShadowToast.getTextOfLatestToast());
		Host.click(detail.findViewById(R.id.btn_2));
		assertTrue(detail.isFinishing());
		assertEquals(2, shadowOf(detail).getResultCode());
		// Result 2 with the detail's intent makes MainAct draw one two-point line from the user's
		// fix to the store, leaving the five markers in place.
		shadowOf(main).receiveResult(started.intent, 2, shadowOf(detail).getResultIntent());
		assertEquals(1, map.polylines.size());
		final List points = ((PolylineOptions) map.polylines.get(0)).points;
		assertEquals(2, points.size());
		assertEquals(25.045, ((LatLng) points.get(0)).latitude, 1e-5);
		assertEquals(25.0418, ((LatLng) points.get(1)).latitude, 1e-5);
		assertEquals(121.544, ((LatLng) points.get(1)).longitude, 1e-5);
		assertEquals(5, map.markers.size());
	}

	/** Both providers off: the dialog's button opens the location settings; their return locates again. */
	@Test
	public void providersOffAsksForLocationSettings() throws Exception {
		final MainAct main = Host.main();
		final ShadowLocationManager lm = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
		lm.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		Host.clickItem(main.tabBar, 2);
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// With neither provider on, opening the tab shows this dialog straight away.
		assertEquals("位置源未設置, 請確認是否打開定位開關！", shadowOf(dialog).getMessage().toString());
		Host.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		final ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
		assertEquals(3, settings.requestCode);
		lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// Result code 0 is RESULT_CANCELED. MainAct locates again anyway, now that the network
		// provider is on, and shows a progress dialog meanwhile.
		shadowOf(main).receiveResult(settings.intent, 0, null);
		final AlertDialog locating = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(locating instanceof ProgressDialog && locating.isShowing());
	}
}
