/*
 * Tests MapTab.showMarkers on its own: the test sets the user's position and a store list directly
 * on the tab, then reads back which stores got markers and in what order.
 */
package com.calneren.tabs;

import static org.junit.Assert.assertEquals;

import android.widget.AdapterView;

import com.calneren.Host;
import com.calneren.MainAct;
import com.calneren.R;
import com.calneren.maps.LocationTracker;
import com.calneren.model.Store;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NearestStoresTest {

	private MapTab tab;

	// a store on the user's meridian; 0.1 degree of latitude is about 11 km here
	private static Store at(String title, double dLat) {
		final Store s = new Store();
		s.title = s.address = title;
		s.lat = 25.0 + dLat;
		s.lng = 121.5;
		return s;
	}

	private List markers(Store... stores) {
		tab.stores = Arrays.asList(stores);
		final List titles = new ArrayList();
		// showMarkers must return true for the lists here that hold several stores, and false for
		// the lone far store, when nothing is in reach.
		assertEquals(stores.length > 1, tab.showMarkers());
		for (Object m : tab.map.markers)
			titles.add(((Marker) m).getTitle());
		return titles;
	}

	/** At most five stores within 50 km, nearest first; none within reach toasts. */
	@Test
	public void showMarkersKeepsFiveNearestWithin50Km() throws Exception {
		final MainAct main = Host.main();
		Host.clickItem((AdapterView) main.findViewById(R.id.tabbar), 2);
		// The tab is reached as the map's info window click listener, which is the role MapTab
		// registers itself in.
		tab = (MapTab) ((SupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.mv)).getMap().infoWindowClickListener;
		tab.myLat = 25.0;
		tab.myLng = 121.5;
		tab.myLocation = LocationTracker.toGeoPoint(25.0, 121.5);
		// far, at 0.46 degrees, is about 51 km away; edge, at 0.44, is about 49 km, just inside 50
		// km.
		final Store far = at("far", 0.46), edge = at("edge", 0.44);
		// Sorted by distance, a to e are the five nearest, so edge, the sixth, is cut by the limit
		// and far is cut by the range.
		assertEquals(Arrays.asList("a", "b", "c", "d", "e"), markers(far, at("d", 0.3), at("a", -0.05), edge,
				at("c", 0.2), at("e", -0.35), at("b", 0.1)));
		// Both copies of far are out of range and only edge remains. Markers from the previous
		// call are replaced, not added to.
		assertEquals(Arrays.asList("edge"), markers(far, edge, far));
		assertEquals(Arrays.asList(), markers(far));
		assertEquals(main.getString(R.string.map_no_position_error), ShadowToast.getTextOfLatestToast());
	}
}
