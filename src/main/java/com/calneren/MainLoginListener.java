package com.calneren;

import com.facebook.ba;
import com.facebook.bn;
import com.facebook.bs;
import com.calneren.util.Logger;

class MainLoginListener implements bn
{
	
	final MainAct main;
	
	MainLoginListener(MainAct main)
	{
		
		this.main = main;
		
	}
	
	
	@Override
	public void a(ba session, bs state, Exception exception)
	{
		
		Logger.log("aaaa");
		// An exception is only logged; it does not block the check below.
		if(exception!=null)
			Logger.log("bbbb"+exception.toString());
		// The share dialog opens only when session.a() returns true.
		if(session.a())
			main.showShareDialog();
		
	}
	
	
}
