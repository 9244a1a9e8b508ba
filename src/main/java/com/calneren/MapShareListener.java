package com.calneren;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.ab;
import com.facebook.z;
import com.facebook.widget.p;

class MapShareListener implements p
{
	
	final MapDetailAct mapDetail;
	
	MapShareListener(MapDetailAct mapDetail)
	{
		
		this.mapDetail = mapDetail;
		
	}


	@Override
	public void a(Bundle values, z error)
	{
		
		// Without an error, a post_id means the share succeeded; no post_id is reported as
		// cancelled.
		if(error==null)
		{
			
			final String postId = values.getString("post_id");
			if(postId!=null)
				Toast.makeText(mapDetail, R.string.share_succ, Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(mapDetail.getApplicationContext(), R.string.share_cancel, Toast.LENGTH_SHORT).show();
			
		}
		else
		{
			
			// An error of type ab shows the cancel message; every other error type shows the share
			// error.
			if(error instanceof ab)
				Toast.makeText(mapDetail.getApplicationContext(), R.string.share_cancel, Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(mapDetail.getApplicationContext(), R.string.share_error, Toast.LENGTH_SHORT).show();
			
		}
		
	}
	
	
}
