/*
 * Loads a magazine's page list for the gallery screen and fills its page pager and thumbnail grid.
 * onStart first shows cached JSON for the URL, building both adapters from it, or else shows the
 * progress indicator. fetch gets fresh pages through DataLoader, and onResult stores them in
 * gallery.magazine and either refreshes adapters that already exist or creates them. All shared
 * state lives on GalleryAct fields, so adapters built from the cache are reused when fresh data
 * arrives.
 */
package com.calneren;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.calneren.db.dao.JsonCacheDao;
import com.calneren.net.DataLoader;
import com.calneren.net.JsonParsers;
import com.calneren.net.LoadTask;
import com.calneren.model.BookPages;
import com.calneren.gallery.GalleryAdapter;
import com.calneren.photoview.GalleryWidget.UrlPagerAdapter;

class GalleryLoadTask extends LoadTask
{
	
	final GalleryAct gallery;
	
	GalleryLoadTask(GalleryAct gallery, Activity activity, ProgressBar pb, String url)
	{
		
		super(activity, pb, url);
		this.gallery = gallery;
		
	}


	@Override
	public void onResult(Object result)
	{
		
		// The instanceof test also rejects null, so a failed or unexpected result leaves the
		// screen as it is.
		if(result!=null && result instanceof BookPages)
		{
			
			gallery.magazine = (BookPages)result;
			
			if(gallery.magazine.pages!=null && gallery.magazine.thumb!=null)
			{
				
				gallery.viewPager.setVisibility(View.VISIBLE);
				// Adapters built from the cache in onStart are refreshed, not replaced, and the
				// counter keeps currentPage instead of restarting at 1.
				if(gallery.pagerAdapter!=null)
				{
					
					gallery.pageCounter.setText(""+gallery.currentPage+"/"+gallery.magazine.pageCount);
					gallery.pagerAdapter.setResources(gallery.magazine.pages);
					gallery.pagerAdapter.notifyDataSetChanged();
					
				}
				else
				{
					
					gallery.pageCounter.setText("1/"+gallery.magazine.pageCount);
					gallery.pagerAdapter = new UrlPagerAdapter(gallery, gallery.magazine.pages, gallery.overlayListener);
					gallery.viewPager.setAdapter(gallery.pagerAdapter);
					
				}
				
				if(gallery.galleryAdapter!=null)
				{
					
					gallery.galleryAdapter.setThumbs(gallery.magazine.thumb);
					gallery.galleryAdapter.notifyDataSetChanged();
					
				}
				else
				{
					
					gallery.galleryAdapter = new GalleryAdapter(gallery, gallery.thumbGrid, gallery.magazine.thumb);
					gallery.thumbGrid.setAdapter(gallery.galleryAdapter);
					
				}
				
			}
			else if(gallery.viewPager.getVisibility()==View.GONE)
			{
				
				// The error toast appears only while the pager is still hidden, that is, when no
				// usable page data has been shown yet.
				Toast.makeText(gallery, R.string.gallery_error, Toast.LENGTH_SHORT).show();
				
			}
			
		}
		
	}


	@Override
	public void onStart(String url)
	{
		
		// Show cached content first, if any; otherwise show the progress indicator
		JsonCacheDao dao = new JsonCacheDao(gallery);
		String json = dao.queryContent(url);
		dao.close();
		if(!TextUtils.isEmpty(json))
		{
			
			gallery.viewPager.setVisibility(View.VISIBLE);
			gallery.magazine = JsonParsers.parseBookPages(json);
			gallery.pageCounter.setText("1/"+gallery.magazine.pageCount);
			// A cached entry without pages or thumbnails leaves both adapters null, so onResult
			// creates them later.
			if(gallery.magazine.pages!=null && gallery.magazine.thumb!=null)
			{
				
				gallery.pagerAdapter = new UrlPagerAdapter(gallery, gallery.magazine.pages, gallery.overlayListener);
				gallery.viewPager.setAdapter(gallery.pagerAdapter);
				gallery.galleryAdapter = new GalleryAdapter(gallery, gallery.thumbGrid, gallery.magazine.thumb);
				gallery.thumbGrid.setAdapter(gallery.galleryAdapter);
				
			}
			
		}
		else
			showProgress();
		
	}
	
	
	@Override
	public Object fetch(String url)
	{
		
		return DataLoader.getBookPages(gallery, url);
		
	}
	
	
}
