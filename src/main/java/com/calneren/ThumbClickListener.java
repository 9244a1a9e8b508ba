/*
 * Jumps the large-photo pager straight to the clicked thumbnail's page and updates the counter and
 * currentPage to match.
 */
package com.calneren;

import android.view.View;

import com.calneren.gallery.GalleryItemClickListener;
import com.calneren.gallery.GalleryItemView;

/**
 * 点击缩略图时打开大图 
 * */
class ThumbClickListener implements GalleryItemClickListener {
	
	final GalleryAct gallery;
	
	ThumbClickListener(GalleryAct gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public void onItemClick(GalleryItemView itemView, View v, int pos, long id) {
		// false makes the jump without smooth scrolling.
		gallery.viewPager.setCurrentItem(pos, false);
		// The position is zero-based: clicking position 0 of a 12-page magazine shows "1/12" and
		// sets currentPage to 1.
		gallery.pageCounter.setText(new StringBuilder(String.valueOf(pos + 1)).append("/").append(gallery.magazine.pageCount).toString());
		gallery.currentPage = pos + 1;
	}
}
