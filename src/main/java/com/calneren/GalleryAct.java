/*
 * Shows a magazine as a full-screen pager of large pages, with a thumbnail strip and a page
 * counter. onCreate reads the magazine id and title from the intent extras and wires the title
 * bar, thumbnails, pager and tap listener. It then starts GalleryLoadTask and keeps the pager
 * hidden while loading. The separate listener classes work through this activity's package-private
 * fields: thumbnail clicks and page swipes both update currentPage and pageCounter, and taps on a
 * large photo flip controlsShown. onDestroy detaches the drawables from every thumbnail and pager
 * child.
 */
package com.calneren;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calneren.model.BookPages;
import com.calneren.gallery.Gallery;
import com.calneren.gallery.GalleryAdapter;
import com.calneren.photoview.GalleryWidget.GalleryViewPager;
import com.calneren.photoview.GalleryWidget.UrlPagerAdapter;
import com.calneren.photoview.view.GalleryPhotoHolder;
import com.calneren.photoview.view.OnViewTapListener;
import com.calneren.photoview.view.PhotoView;
import com.calneren.ui.MarqueeTextView;
import com.calneren.util.Logger;

public class GalleryAct extends Activity {

	// thumb list grid
	Gallery thumbGrid;
	
	// thumb list layout
	LinearLayout thumbLayout;
	
	// view pager for viewing big photos
	GalleryViewPager viewPager;

	// loading bar
	ProgressBar progressBar;
	
	// page counter
	TextView pageCounter;
	
	// book pages
	BookPages magazine;
	
	// thumb list adapter
	GalleryAdapter galleryAdapter;
	
	// view pager adatper
	UrlPagerAdapter pagerAdapter;
	
	// for toggle title and menu
	public boolean controlsShown = false;
	
	// tap on the big photo to toggle title and thumbs
	OnViewTapListener overlayListener;
	
	// title of the book
	String title;
	
	// current page index
	int currentPage = 1;
	
	// title bar layout
	View titleLayout;

	/**
	 * Sets the title text and the back button's listener. When both views exist, a
	 * TitleLayoutListener runs after the title is laid out. Otherwise the title and the back
	 * layout are made visible directly.
	 */
	private void setupTitleBar() {
		View titleLayout = findViewById(R.id.titlebar);
		TextView titleView = (TextView) titleLayout.findViewById(R.id.title);
		View backButton = titleLayout.findViewById(R.id.back);
		View backButtonLayout = findViewById(R.id.back_btn_ly);
		if (titleView != null)
			titleView.setText(this.title);
		if (backButton != null) {
			backButton.setOnClickListener(new GalleryBackListener(this));
		}
		if (titleView != null && backButton != null) {
			// The title is looked up again as a MarqueeTextView because TitleLayoutListener is
			// constructed with that type.
			MarqueeTextView title = (MarqueeTextView)findViewById(R.id.titlebar).findViewById(R.id.title);
			title.getViewTreeObserver().addOnGlobalLayoutListener(new TitleLayoutListener(this, title, backButtonLayout));
		}
		else {
			titleView.setVisibility(View.VISIBLE);
			if (backButtonLayout != null)
				backButtonLayout.setVisibility(View.VISIBLE);
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature and fullscreen flag are set before setContentView, because window
		// features must be requested before content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 

		super.onCreate(savedInstanceState);
		setContentView(R.layout.inf_monthpublish_detail);
		thumbLayout = (LinearLayout)findViewById(R.id.thumb_ly);
		titleLayout = findViewById(R.id.title_ly);
		thumbGrid = (Gallery) findViewById(R.id.thumb);
		viewPager = (GalleryViewPager) findViewById(R.id.viewer);
		viewPager.setVisibility(View.GONE); // hidden while loading
		// Keeps one page on each side of the current page alive in the pager.
		viewPager.setOffscreenPageLimit(1);
		progressBar = (ProgressBar) findViewById(R.id.main_pro);
		pageCounter = (TextView) findViewById(R.id.tips);
		Bundle extras = getIntent().getExtras();
		// The launching intent must carry extras with "id" and "title"; extras is used without a
		// null check.
		String magazineId = extras.getString("id");
		title = extras.getString("title");
		setupTitleBar();
		String requestUrl = "http://api.shop.example/api.php?type=magazine&id=" + magazineId;
		overlayListener = new ToggleControlsListener(this);
		thumbGrid.setOnItemClickListener(new ThumbClickListener(this));
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		// Loading runs in the background through the task, so onCreate returns before any pages
		// arrive.
		new GalleryLoadTask(this, this, progressBar, requestUrl).execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			int count = thumbGrid.getChildCount();
			View card;
			ImageView image;
			Drawable drawable;
			// Each thumbnail card must hold an ImageView with id img; if one does not, the
			// exception ends the whole cleanup and is only logged below.
			for(int i = 0; i < count; i++) {
				card = thumbGrid.getChildAt(i);
				image = (ImageView) card.findViewById(R.id.img);
				drawable = image.getDrawable();
				if (drawable != null) {
					// try to recycle 
					drawable.setCallback(null);
					image.setImageDrawable(null);
				}
			}
			count = viewPager.getChildCount();
			PhotoView thePhoto;
			for(int i = 0; i < count; i++) {
				card = viewPager.getChildAt(i);
				// Each pager child is expected to hold a GalleryPhotoHolder under
				// android.R.id.icon, whose PhotoView shows the page image.
				thePhoto = ((GalleryPhotoHolder)card.findViewById(android.R.id.icon)).getImageView();
				drawable = thePhoto.getDrawable();
				if (drawable != null) {
					// try to recycle
					drawable.setCallback(null);
					thePhoto.setImageDrawable(null);
				}
			}
			// Requests garbage collection once the drawables have been detached from their views.
			System.gc();
		}
		catch(Exception e) {
			Logger.log("recycle error " + e.toString());
		}
	}
}
