// Stand-in for the Google Maps UI settings: keeps the value it is given.
package com.google.android.gms.maps;

public class UiSettings {

	// the value given to a(boolean)
	public boolean a = true;

	public void a(boolean value) {
		a = value;
	}
}
