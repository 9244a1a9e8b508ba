/*
 * Facebook session status callback for the map detail screen: it logs each status change and any
 * exception, then may open the share dialog.
 */
package com.calneren;

import com.facebook.Session;
import com.facebook.SessionState;
import com.calneren.util.Logger;

class MapLoginListener implements Session.StatusCallback
{
	
	final MapDetailAct mapDetail;
	
	MapLoginListener(MapDetailAct mapDetail)
	{
		
		this.mapDetail = mapDetail;
		
	}
	
	
	@Override
	public void call(Session session, SessionState state, Exception exception)
	{
		
		Logger.log("aaaa");
		if(exception!=null)
			Logger.log("bbbb"+exception.toString());
		// The share dialog opens only when the session is opened.
		if(session.isOpened())
			mapDetail.showShareDialog();
		
	}
	
	
}
