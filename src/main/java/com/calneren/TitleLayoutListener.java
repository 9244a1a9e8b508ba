/*
 * One-shot layout listener for the gallery title. After the first layout it checks whether the
 * title starts within the container's width plus 10 dp. If so, it moves the title to the right of
 * the back button with 10 dp margins, then makes both views visible.
 */
package com.calneren;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.calneren.ui.MarqueeTextView;
import com.calneren.util.Dp;

class TitleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	
	final GalleryAct gallery;
	private final MarqueeTextView title;
	private final View container;
	
	TitleLayoutListener(GalleryAct gallery, MarqueeTextView title, View container)
	{
		
		this.gallery = gallery;
		this.title = title;
		this.container = container;
		
	}
	
	
	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout()
	{
		
		// The listener is removed first so that the layout caused by setLayoutParams does not run
		// this check again.
		title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int width = container.getWidth();
		int titleLeft = title.getLeft();
		// Example: with a container width of 120 px and padding of 20 px, a title left of 130 px
		// gives 140 > 130, so the title is moved.
		int paddingVal = Dp.dpToPx(10.0F, gallery);
		// If the title overlaps the back button, place it to the right of the button
		if(width+paddingVal>titleLeft)
		{
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.RIGHT_OF, R.id.back_btn_ly);
			params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			params.setMargins(paddingVal, 0, paddingVal, 0);
			title.setLayoutParams(params);
			
		}
		title.setVisibility(View.VISIBLE);
		container.setVisibility(View.VISIBLE);
		
	}
	
	
}
