package com.calneren;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.calneren.net.DataLoader;
import com.calneren.net.DialogTask;
import com.calneren.model.Notice;

class PushInfoTask extends DialogTask
{
	
	final PushAct push;
	private final String url;
	
	PushInfoTask(PushAct push, Activity activity, String progressMsg, String url)
	{
		
		super(activity, progressMsg);
		this.push = push;
		this.url = url;
		
	}


	@Override
	public Object load()
	{
		
		// Fetches the notice from the URL given at construction.
		return DataLoader.getNotice(push, url);
		
	}
	
	
	@Override
	public void onResult(Object result)
	{
		
		// A null result or one that is not a Notice leaves the views unchanged.
		if(result instanceof Notice)
		{
	
			final Notice notice = (Notice) result;
			push.titleView.setText(notice.title);
			push.detailView.setText(notice.content);
			
			// A cached bitmap is returned at once; otherwise the callback delivers it later
			final Bitmap bitmap = push.imageLoader.loadImage(notice.image, push, new PushImageCallback(this));
			// The loading bar is hidden only when a bitmap came back directly.
			if(bitmap!=null)
			{
				
				push.loadingBar.setVisibility(View.GONE);
				push.imageView.setImageBitmap(bitmap);
				
			}
			
		}
		
	}
	
	
	
}
