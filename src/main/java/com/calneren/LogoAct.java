/*
 * Inflates the logo layout and stores the logo view in logoView before it starts SplashThread with
 * this activity, so logoView is already set when the thread begins.
 */
package com.calneren;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

/**
 * Launcher: shows the logo, then SplashThread opens MainAct.
 */
public class LogoAct extends Activity {

	final Handler handler = new Handler();

	View logoView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);
		logoView = findViewById(R.id.logo);
		new SplashThread(this).start();
	}
}
