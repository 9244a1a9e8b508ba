package com.calneren;

import android.os.Bundle;
import android.view.View;

class ShareButtonListener implements View.OnClickListener
{
	
	final MapDetailAct mapDetail;
	
	ShareButtonListener(MapDetailAct mapDetail)
	{
		
		this.mapDetail = mapDetail;
		
	}
	
	
	@Override
	public void onClick(View v)
	{
		
		// Share fields are put into savedState before login() is called, so they are in place
		// whatever login leads to.
		Bundle params = new Bundle();
		params.putString("name", mapDetail.magazine.title);
		params.putString("description", mapDetail.magazine.address);
		params.putString("picture", mapDetail.magazine.image);
		mapDetail.savedState = params;
		mapDetail.login();
		
	}

	
}
