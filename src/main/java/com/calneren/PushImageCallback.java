/*
 * Receives a notice image that the loader delivers later and shows it on the push screen, the same
 * step PushInfoTask takes for a cached bitmap.
 */
package com.calneren;

import android.graphics.Bitmap;
import android.view.View;

import com.calneren.image.ImageCallback;

class PushImageCallback implements ImageCallback
{

	final PushInfoTask pushTask;
	
	PushImageCallback(PushInfoTask pushTask)
	{
		
		this.pushTask = pushTask;
		
	}
	
	
	@Override
	public void onImageLoaded(Bitmap bitmap, String url)
	{

		// A null bitmap leaves the loading bar showing.
		if (bitmap != null)
		{

			pushTask.push.loadingBar.setVisibility(View.GONE);
			pushTask.push.imageView.setImageBitmap(bitmap);
			
		}

	}

	
}
