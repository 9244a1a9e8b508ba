/*
 * Click handler that closes the gallery screen by finishing the gallery activity.
 */
package com.calneren;

import android.view.View;

class GalleryBackListener implements View.OnClickListener
{
	
	final GalleryAct gallery;
	
	GalleryBackListener(GalleryAct gallery)
	{
		
		this.gallery = gallery;
		
	}
	
	
	@Override
	public void onClick(View v)
	{
		
		gallery.finish();
		
	}
	
	
}
