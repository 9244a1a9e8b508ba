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
		
		// Share fields are put into shareBundle before login() is called, so they are in place
		// whatever login leads to.
		Bundle params = new Bundle();
		params.putString("name", mapDetail.store.title);
		params.putString("description", mapDetail.store.address);
		params.putString("picture", mapDetail.store.image);
		mapDetail.shareBundle = params;
		mapDetail.login();
		
	}

	
}
