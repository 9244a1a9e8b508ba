/*
 * Sets up the thumbnail strip when it is built: 4dp between items, converted to pixels for the
 * device, and unselected thumbnails drawn at 60% opacity.
 */
package com.calneren.gallery;

import android.content.Context;
import android.util.AttributeSet;

import com.calneren.util.Dp;

/**
 * The strip of page thumbnails; the selected page's thumbnail is centred and the others dimmed.
 */
public class Gallery extends GalleryItemView {

	public Gallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSpacing(Dp.dpToPx(4F, context));
		setUnselectedAlpha(0.6F);
	}
}
