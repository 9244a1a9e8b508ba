/*
 * Runs on the logo screen's handler once the splash delay ends, opening the main screen and
 * closing the logo screen.
 */
package com.calneren;

import android.content.Intent;

class SplashRunnable implements Runnable
{
	
	final SplashThread thread;
	
	SplashRunnable(SplashThread thread)
	{
		
		this.thread = thread;
		
	}
	
	
	@Override
	public void run()
	{
		
	
    	final Intent intent = new Intent(thread.logo, MainAct.class);
	    thread.logo.startActivity(intent);
		
		// Clearing the drawable's callback detaches it from the view before the logo screen
		// finishes.
		thread.logo.logoView.getBackground().setCallback(null);
		thread.logo.logoView.getBackground().setCallback(null);
	    thread.logo.finish();
		
	}
	
}
