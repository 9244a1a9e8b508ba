/*
 * Callback that PhotoView calls with itself after a confirmed single tap, never on the first tap
 * of a double tap.
 */
package com.calneren.photoview.view;

import android.view.View;

/**
 * Told of a single tap on a PhotoView.
 */
public interface OnViewTapListener {
	void onViewTap(View view);
}
