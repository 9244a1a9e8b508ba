package com.calneren.image;

import android.graphics.Bitmap;

/**
 * The Interface ImageCallback that will be used as a callback for loading
 * images
 */
public interface ImageCallback {

	/**
	 * On image loaded is the method that will be called when the imaged is
	 * loaded.
	 * 
	 * @param bitmap
	 *            the loaded bitmap, may be null
	 * @param url
	 *            the url of the image
	 */
	public void onImageLoaded(Bitmap bitmap, String url);
}
