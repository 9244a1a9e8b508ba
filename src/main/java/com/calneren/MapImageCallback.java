/*
 * Image-load callback for the map detail screen that shows a delivered bitmap and hides the
 * loading bar.
 */
package com.calneren;

import android.graphics.Bitmap;
import android.view.View;

import com.calneren.image.ImageCallback;

class MapImageCallback implements ImageCallback
{

	final MapDetailAct mapDetail;
	
	MapImageCallback(MapDetailAct mapDetail)
	{
		
		this.mapDetail = mapDetail;
		
	}
	
	
	@Override
	public void onImageLoaded(Bitmap bitmap, String url)
	{

		// A null bitmap changes nothing, so the loading bar stays visible.
		if (bitmap != null)
		{

			mapDetail.imageView.setImageBitmap(bitmap);
			mapDetail.loadingBar.setVisibility(View.GONE);

		}

	}

	
}
