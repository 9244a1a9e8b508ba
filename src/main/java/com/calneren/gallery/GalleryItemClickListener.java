/*
 * Callback through which GalleryItemView passes on thumbnail taps, with itself as the parent.
 */
package com.calneren.gallery;

import android.view.View;

/**
 * Told which thumbnail of a GalleryItemView was tapped.
 */
public interface GalleryItemClickListener {
	void onItemClick(GalleryItemView parent, View view, int position, long id);
}
