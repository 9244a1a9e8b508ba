/*
 * Loads stores for MapTab. onStart fills owner.stores from the JSON cache entry for the URL, and
 * fetch gets the list through DataLoader. onResult dismisses the progress dialog, replaces the
 * stores with a List result, redraws the nearest markers and moves the camera.
 */
package com.calneren.tabs;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.calneren.db.dao.JsonCacheDao;
import com.calneren.maps.MapCameraUtils;
import com.calneren.net.DataLoader;
import com.calneren.net.JsonParsers;
import com.calneren.net.LoadTask;

import java.util.List;

class MapLoadTask extends LoadTask {
	final MapTab owner;
	MapLoadTask(MapTab owner, Activity activity, ProgressBar progress, String url){
		super(activity, progress, url);
		this.owner = owner;
	}
	@Override
	public void onResult(Object ret) {
		owner.progressDialog.dismiss();
		boolean moveCamera = true;
		
		if(ret != null && ret instanceof List){
			owner.stores = (List)ret;
			// When markers were drawn, the camera fits them plus the user's position; when none
			// were drawn, it centers on the user.
			moveCamera = owner.showMarkers();
			owner.filteredStores = owner.toGeoPoints(owner.nearbyStores);
			if(moveCamera){
				MapCameraUtils.zoomToFit(owner.filteredStores, owner.map);
			}else{
				owner.moveCameraToMe();
			}
		}
	}

	@Override
	public void onStart(String url) {
		
		JsonCacheDao dao = new JsonCacheDao(owner.activity);
		String js = dao.queryContent(url);
		dao.close();
		
		// A missing or empty cache entry leaves stores as it was.
		if(TextUtils.isEmpty(js) == false){
			owner.stores = JsonParsers.parseStores(js);
		}
	}

	@Override
	public Object fetch(String url) {
		return DataLoader.getStores(owner.activity, url);
	}

}
