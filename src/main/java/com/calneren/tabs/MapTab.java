/*
 * Map tab that finds the user and marks up to five stores within 50 km. bindViews sets up the map,
 * a progress dialog and a MapLoadTask, then starts location tracking. MapLocationListener records
 * each fix in myLat, myLng and myLocation and runs a new MapLoadTask on the same URL; its result
 * redraws markers and moves the camera. Tapping an info window finds the store by title and
 * address and opens a detail activity. The fields are package-visible because the listener and
 * task classes write them.
 */
package com.calneren.tabs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.maps.GeoPoint;
import com.calneren.MainAct;
import com.calneren.MapDetailAct;
import com.calneren.R;
import com.calneren.maps.DirectionsFetcher;
import com.calneren.maps.LocationTracker;
import com.calneren.maps.MarkerInfoWindowAdapter;
import com.calneren.net.LoadTask;
import com.calneren.model.Store;
import com.calneren.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class MapTab extends BaseTab implements View.OnClickListener, GoogleMap.OnInfoWindowClickListener {
	Button positionButton;
	public GoogleMap map;
	public LocationTracker locator;
	GeoPoint myLocation;
	
	ProgressDialog progressDialog;
	/**
	 * Full list from the last cache read or fetch; nearestStores filters it.
	 */
	List stores;
	
	public Store selectedStore;
	
	LoadTask loadTask;
	
	double myLat;
	double myLng;
	
	/**
	 * Points of the marked stores, plus the user's position when known, used to fit the camera.
	 */
	List filteredStores;
	
	boolean pendingSearch = false;

	boolean searchDone = false;


	/**
	 * The stores currently marked; findStore and the info window adapter search this list.
	 */
	List nearbyStores = new ArrayList();
	/**
	 * Maps distance in meters to store and is cleared on each showMarkers call; two stores at
	 * exactly the same distance share a key, so only the later one stays.
	 */
	TreeMap distanceSorted = new TreeMap();


	public MapTab(MainAct activity, ViewGroup container) {
		super(activity, container,R.layout.map_tab2, R.string.tab3);
	}
	
	/**
	 * Converts degrees to the integer microdegrees GeoPoint takes, with the cast truncating toward
	 * zero: a latitude of 25.5 becomes 25500000.
	 */
	List toGeoPoints(List list){
		List retval = new ArrayList();
		Iterator iter = list.iterator();
		while(iter.hasNext()){
			Store store = (Store)iter.next();
			retval.add(new GeoPoint((int)(store.lat * 1E6), (int)(store.lng * 1E6)));
		}
		if(myLocation != null ){
			retval.add(myLocation);
		}
		return retval;
	}
	
	@Override
	public void onShow() {
		
	}
	
	@Override
	public void bindViews(View view) {
		super.bindViews(view);

		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.map_myposition_warn));
		progressDialog.setCancelable(false);


		positionButton = (Button) view.findViewById(R.id.position_btn);
		// The map comes from a fragment in the activity's layout, not from the inflated view.
		SupportMapFragment mapFragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mv);
		map =   mapFragment.getMap();

		map.setMyLocationEnabled(true);

		map.getUiSettings().a(false);
		map.a(false);
		map.setOnInfoWindowClickListener(this);

		// Not executed here; the first location update runs a new task with this URL.
		loadTask = new MapLoadTask(this, activity, null, "http://shop.example/api.php?type=stores");
		
		locator = new MapLocationListener(this, activity);
		
		positionButton.setOnClickListener(this);

		// The progress dialog opens only when startIfProvidersEnabled reports a provider;
		// MapLoadTask.onResult dismisses it.
		startLocating();

	}
	
	/**
	 * Returns the first marked store whose address equals the marker snippet and whose title
	 * equals the marker title, or null.
	 */
	private Store findStore(Marker marker) {
		Iterator iter = nearbyStores.iterator();
		Store retval = null;
		while(iter.hasNext()){
			Store store = (Store)iter.next();
			if(store.address.equals(marker.getSnippet())
					&& store.title.equals(marker.getTitle())){
				retval = store;
				break;	
			}
			
		}
		return retval;
	}
	
	@Override
	public void onInfoWindowClick(Marker marker) {
		marker.hideInfoWindow();
		Store store = findStore(marker);
		if (store != null) {
			Intent intent = new Intent(this.activity, MapDetailAct.class);
			// The store travels as an extra keyed by the Store class's simple name.
			intent.putExtra(Store.class.getSimpleName(), store);
			this.activity.startActivityForResult(intent, 2);
		}
	}

	public void onStoreSelected(Store store) {
		//show my location and store's location
		//fetch route result
		this.showMarkers();
		DirectionsFetcher.fetchRoute(this, this.myLat, this.myLng, store.lat, store.lng);
		this.moveCameraToMe();
	}
	/**
	 * Centers on the last fix at zoom 12, or shows a warning toast when no fix has arrived yet.
	 */
	final void moveCameraToMe(){
		if(myLocation != null){
			CameraPosition cameraPosition = new CameraPosition.Builder()
			.target(new LatLng(myLat, myLng))
			.zoom(12.0F).build();
			map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
		}else{
			Toast.makeText(activity, R.string.map_myposition_warn,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onHide() {

	}

	@Override
	public boolean goBack()
	{
		if(currentPage.type == 5
				&& this.selectedStore != null
				&& this.myLocation != null){
			List pair = new ArrayList();
			pair.add(new GeoPoint((int)(this.myLat*1E6),(int)(this.myLng*1E6)));
			pair.add(new GeoPoint((int)(this.selectedStore.lat * 1E6),(int)(this.selectedStore.lng*1E6)));
		}
		return super.goBack();
	}
	
	// Up to 5 stores within 50 km, nearest first
	private List nearestStores(){
		List retval = new ArrayList();
		// Without a fix there is nothing to measure from, so the result is empty.
		if(myLocation == null){
			return retval;
		}
		Iterator iter = stores.iterator();
		while(iter.hasNext()){
			Store store = (Store)iter.next();
			double lat = store.lat;
			double lng = store.lng;
			double distance = LocationTracker.distanceMeters(myLat, myLng, lat, lng);
			// Keeps distances from 0 to 50000 meters: a store 12 km away (12000) is kept, but one
			// 60 km away is not.
			if(distance >= 0 && distance <= 50000)
				distanceSorted.put(distance, store);
		}
		// TreeMap values iterate by ascending key, so the first five taken are the nearest.
		Collection allStores = distanceSorted.values();
		iter = allStores.iterator();
		while(iter.hasNext()){
			retval.add(iter.next());
			if(retval.size() >= 5)
				break;
		}
		return retval;
	}

	/**
	 * Rebuilds markers from scratch by clearing the map and distance index, picking the nearest
	 * stores and adding a red marker for type "1" and a green one otherwise. Returns true if any
	 * store was marked; otherwise it shows an error toast and returns false.
	 */
	final boolean showMarkers() {
		boolean retval = false;
		nearbyStores.clear();
		map.clear();
	      distanceSorted.clear();
	      nearbyStores = nearestStores();
	      Logger.log("filerter list size " + nearbyStores.size());
	      Iterator iter = nearbyStores.iterator(); 
	      while(iter.hasNext()){
	    	  Store store = (Store)iter.next();
	    	  Logger.log("aa " + store.title);
	    	  if("1".equals(store.type)){
	    		  this.map.addMarker(new MarkerOptions().title(store.title).snippet(store.address)
	    				  .position(new LatLng(store.lat,store.lng))
	    				  .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_red)));
	    	  }else{
	    		  this.map.addMarker(new MarkerOptions().title(store.title).snippet(store.address)
	    				  .position(new LatLng(store.lat,store.lng))
	    				  .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_green)));
	    	  }
	      }
	      if(nearbyStores != null && !nearbyStores.isEmpty()){
	    	  // The adapter gets the same list that findStore searches.
	    	  map.setInfoWindowAdapter(new MarkerInfoWindowAdapter(activity.getLayoutInflater(),nearbyStores,this));
	    	  retval = true;
	      }else{
	    	Toast.makeText(activity, R.string.map_no_position_error,
					Toast.LENGTH_SHORT).show();
	      }
		
		
		return retval;
	}

	public void startLocating() {
		if (locator.startIfProvidersEnabled()) {
			progressDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.position_btn:
			moveCameraToMe();
			break;
		default:
			break;
		}
	}

}
