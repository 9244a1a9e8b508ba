/*
 * Keeps the gallery's page state in step with swipes in the large-photo pager, updating
 * currentPage, the counter text and the thumbnail selection for each selected page.
 */
package com.calneren;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

		final GalleryAct gallery;
		
		PageChangeListener(GalleryAct gallery) {
			this.gallery = gallery;
		}
		
		@Override
		public void onPageSelected(int pos) {
			// The position is zero-based: with pos 2 and a pageCount of 10, currentPage becomes 3
			// and the counter reads "3/10".
			gallery.currentPage = pos + 1;
			gallery.pageCounter.setText(new StringBuilder(String.valueOf(pos + 1)).append("/").append(gallery.magazine.pageCount).toString());
			gallery.thumbGrid.setSelection(pos, false);
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
}
