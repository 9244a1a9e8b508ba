/*
 * Builds the pages for GalleryViewPager, one GalleryPhotoHolder per URL string in the list, and
 * reports which page's PhotoView is current so the pager can decide touch routing.
 */
package com.calneren.photoview.GalleryWidget;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.calneren.photoview.view.GalleryPhotoHolder;
import com.calneren.photoview.view.OnViewTapListener;

import java.util.List;

public class UrlPagerAdapter extends PagerAdapter {

	private List mResources;
	private Context mContext;
	OnViewTapListener tapListener;

	public UrlPagerAdapter(Context context, List res, OnViewTapListener tapListener) {
		this.mResources = res;
		this.mContext = context;
		this.tapListener = tapListener;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		// The page count follows the list size; setResources swaps the list without notifying the
		// pager.
		return mResources.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		GalleryPhotoHolder photo = new GalleryPhotoHolder(mContext);
		// Every page gets the same view id.
		photo.setId(android.R.id.icon);
		// List entries are cast to String, so each must be a URL string.
		photo.setUrl((String) mResources.get(position));
		photo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		photo.getImageView().setOnViewTapListener(tapListener);
		((ViewPager) container).addView(photo, 0);
		return photo;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is the page view itself, as returned by instantiateItem.
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
	}

	@Override
	public Parcelable saveState() {
		// Nothing is saved, so restoreState has nothing to restore.
		return null;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// GalleryViewPager reads mCurrentView on every touch event, so this must run before
		// touches arrive; the container must be a GalleryViewPager.
		super.setPrimaryItem(container, position, object);
		((GalleryViewPager) container).mCurrentView = ((GalleryPhotoHolder) object).getImageView();
	}

	@Override
	public void startUpdate(View container) {
	}

	public void setResources(List mResources) {
		this.mResources = mResources;
	}

}
