package com.calneren;

import com.calneren.util.Logger;

class SplashThread extends Thread
{

	final LogoAct logo;
	
	SplashThread(LogoAct logo) 
	{
		
		super();
		
		this.logo = logo;
		
	}

	
	@Override
	public void run()
	{
		
		// Keep the splash screen visible before opening the main screen
		try
		{
			
			// An interrupt only ends the wait early; the main screen still opens.
			sleep(2500L);
			
		}
		catch (InterruptedException e)
		{
			
			Logger.log(e.toString());
			
		}
		
		
		// Opening the next screen is posted to the logo activity's handler instead of running on
		// this thread.
		logo.handler.post(new SplashRunnable(this));
    		
	}
	
	
}
