// Stand-in for the Google Maps fragment: an empty view over a GoogleMap that draws nothing.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

	private GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(getActivity());
	}

	public GoogleMap getMap() {
		// Never null here, even before the view exists, unlike the library's getMap.
		if (map == null) {
			map = new GoogleMap();
		}
		return map;
	}
}
