/*
 * Switches the gallery's title bar and thumbnail strip between visible and invisible on each tap
 * of the large photo, with controlsShown holding the current state.
 */
package com.calneren;

import android.view.View;

import com.calneren.photoview.view.OnViewTapListener;

/**
 * 点击显示大图时，切换菜单和标题栏的状态 
 * */
class ToggleControlsListener implements OnViewTapListener {
	
	final GalleryAct gallery;
	
	ToggleControlsListener(GalleryAct gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public void onViewTap(View view) {
		if (gallery.controlsShown) {
			// INVISIBLE keeps the hidden views' layout space, so the photo area does not resize
			// when the controls toggle.
			gallery.titleLayout.setVisibility(View.INVISIBLE);
			gallery.thumbLayout.setVisibility(View.INVISIBLE);
			gallery.controlsShown = !gallery.controlsShown;
		} else {
			gallery.controlsShown = !gallery.controlsShown;
			gallery.thumbLayout.setVisibility(View.VISIBLE);
			gallery.titleLayout.setVisibility(View.VISIBLE);
		}
	}
}
