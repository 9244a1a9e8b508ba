/*
 * Reports the outcome of the main screen's Facebook feed dialog in a short toast.
 */
package com.calneren;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

class MainShareListener implements WebDialog.OnCompleteListener
{
	
	final MainAct main;
	
	MainShareListener(MainAct main)
	{
		
		this.main = main;
		
	}


	@Override
	public void onComplete(Bundle values, FacebookException error)
	{
		
		if(error==null)
		{
			
			// With no error, success depends only on whether the result bundle holds a post_id;
			// without one, the cancel message is shown instead.
			final String postId = values.getString("post_id");
			// The success toast uses the activity as its context, while the cancel and error
			// toasts use the application context.
			if(postId!=null)
				Toast.makeText(main, R.string.share_succ, Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(main.getApplicationContext(), R.string.share_cancel, Toast.LENGTH_SHORT).show();
			
		}
		else
		{
			
			// A cancelled operation shows the cancel message; any other error shows the share error.
			if(error instanceof FacebookOperationCanceledException)
				Toast.makeText(main.getApplicationContext(), R.string.share_cancel, Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(main.getApplicationContext(), R.string.share_error, Toast.LENGTH_SHORT).show();
			
		}
		
	}
	
}
