/*
 * Receives a loaded thumbnail for NewCheapAdapter. It finds the ImageView tagged with the URL and
 * the ProgressBar tagged "p_" plus the URL in the adapter's ListView, then hides the spinner and
 * shows the bitmap.
 */
package com.calneren.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calneren.image.ImageCallback;

class NewCheapImageCallback implements ImageCallback {

	final NewCheapAdapter owner;

	NewCheapImageCallback(NewCheapAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void onImageLoaded(Bitmap image, String url) {
		ImageView imageView = (ImageView) owner.listView.findViewWithTag(url);
		ProgressBar pb = (ProgressBar) owner.listView
				.findViewWithTag("p_" + url);
		// No view carries the URL once its row is rebound to another item, so the bitmap is then
		// dropped.
		if (imageView != null) {
			pb.setVisibility(View.GONE);
			imageView.setImageBitmap(image);
		}
	}
}
