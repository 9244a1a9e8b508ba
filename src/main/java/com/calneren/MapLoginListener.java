package com.calneren;

import com.facebook.ba;
import com.facebook.bn;
import com.facebook.bs;
import com.calneren.util.Logger;

class MapLoginListener implements bn
{
	
	final MapDetailAct mapDetail;
	
	MapLoginListener(MapDetailAct mapDetail)
	{
		
		this.mapDetail = mapDetail;
		
	}
	
	
	@Override
	public void a(ba session, bs state, Exception exception)
	{
		
		// Every login callback is logged, including ones carrying an exception.
		Logger.log("aaaa");
		if(exception!=null)
			Logger.log("bbbb"+exception.toString());
		// The share dialog opens only when session.a() returns true.
		if(session.a())
			mapDetail.showShareDialog();
		
	}
	
	
}
