/*
 * A pager page that fills itself with a PhotoView and asks the shared ImageLoader for the image at
 * its url. A bitmap returned at once is shown directly; otherwise onImageLoaded shows it when it
 * arrives.
 */
package com.calneren.photoview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calneren.image.ImageCallback;
import com.calneren.image.ImageLoader;

/**
 * One pager page: a PhotoView showing the image at a url, loaded through ImageLoader.
 */
public class GalleryPhotoHolder extends FrameLayout implements ImageCallback {
	// shared by all pages, so they share one thread pool and memory cache
	private static ImageLoader imageLoader = new ImageLoader();

	private PhotoView photo;
	private String url;

	public GalleryPhotoHolder(Context context) {
		super(context);
		photo = new PhotoView(context);
		addView(photo, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setUrl(String url) {
		this.url = url;
		Bitmap bitmap = imageLoader.loadImage(url, getContext(), this);
		if (bitmap != null) {
			photo.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, String url) {
		// The url check drops a late bitmap for a url this page no longer shows after setUrl was
		// called again. A null bitmap leaves the current image in place.
		if (bitmap != null && url.equals(this.url)) {
			photo.setImageBitmap(bitmap);
		}
	}

	public PhotoView getImageView() {
		return photo;
	}
}
