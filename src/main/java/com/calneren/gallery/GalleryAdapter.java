/*
 * Supplies gallery thumbnails from a list of url strings. Each view is tagged with its url and
 * given whatever bitmap ImageLoader returns at once. When a load finishes later, onImageLoaded
 * finds the view by that tag inside the gallery and sets the bitmap. A view reused for another url
 * carries the new tag, so a late bitmap for its old url does not land on it.
 */
package com.calneren.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calneren.R;
import com.calneren.image.ImageCallback;
import com.calneren.image.ImageLoader;

import java.util.List;

/**
 * Thumbnail views of a Gallery, one per url, loaded through ImageLoader.
 */
public class GalleryAdapter extends BaseAdapter implements ImageCallback {
	private Context context;
	private Gallery gallery;
	private List thumbs;
	private ImageLoader imageLoader;

	public GalleryAdapter(Context context, Gallery gallery, List thumbs) {
		this.context = context;
		this.gallery = gallery;
		this.thumbs = thumbs;
		imageLoader = new ImageLoader();
	}

	/**
	 * Only swaps the list; no change notification is sent from here, so the strip keeps its
	 * current views until the adapter is told the data changed.
	 */
	public void setThumbs(List thumbs) {
		this.thumbs = thumbs;
	}

	@Override
	public int getCount() {
		return thumbs.size();
	}

	@Override
	public Object getItem(int position) {
		return thumbs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.gallery_item, parent, false);
		}
		String url = (String) thumbs.get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.img);
		image.setTag(url);
		// null until loaded: onImageLoaded then finds the view by its url tag
		image.setImageBitmap(imageLoader.loadImage(url, context, this));
		return convertView;
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, String url) {
		// If no view holds this url as its tag, for example because it scrolled away and was
		// reused, the bitmap is dropped.
		ImageView image = (ImageView) gallery.findViewWithTag(url);
		if (image != null) {
			image.setImageBitmap(bitmap);
		}
	}
}
