/*
 * Reports the outcome of the map detail screen's Facebook feed dialog in a short toast.
 */
package com.calneren;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

class MapShareListener implements WebDialog.OnCompleteListener
{
	
	final MapDetailAct mapDetail;
	
	MapShareListener(MapDetailAct mapDetail)
	{
		
		this.mapDetail = mapDetail;
		
	}


	@Override
	public void onComplete(Bundle values, FacebookException error)
	{
		
		if(error==null)
		{
			
			// With no error, success depends only on whether the result bundle holds a post_id;
			// without one, the cancel message is shown.
			final String postId = values.getString("post_id");
			// The success toast uses the activity as its context, while the cancel and error
			// toasts use the application context.
			if(postId!=null)
				Toast.makeText(mapDetail, R.string.share_succ, Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(mapDetail.getApplicationContext(), R.string.share_cancel, Toast.LENGTH_SHORT).show();
			
		}
		else
		{
			
			// A cancelled operation shows the cancel message; every other error type shows the share
			// error.
			if(error instanceof FacebookOperationCanceledException)
				Toast.makeText(mapDetail.getApplicationContext(), R.string.share_cancel, Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(mapDetail.getApplicationContext(), R.string.share_error, Toast.LENGTH_SHORT).show();
			
		}
		
	}
	
	
}
