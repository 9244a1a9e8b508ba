/*
 * Lets clients get taps through GalleryItemClickListener instead of the platform listener type.
 * Registering a listener installs this view as the platform listener, and onItemClick then
 * forwards each tap with this view as the parent.
 */
package com.calneren.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

/**
 * A horizontal strip of item views that reports taps to a GalleryItemClickListener.
 */
@SuppressWarnings("deprecation")
public class GalleryItemView extends android.widget.Gallery implements AdapterView.OnItemClickListener {
	private GalleryItemClickListener itemClickListener;

	public GalleryItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(GalleryItemClickListener listener) {
		itemClickListener = listener;
		// No taps are forwarded until this runs, because this line is what makes the platform call
		// onItemClick.
		super.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(this, view, position, id);
		}
	}
}
