/*
 * Hands horizontal drags to ViewPager paging only when the shown PhotoView can page or already
 * sits at the edge it is being dragged past; otherwise the image keeps the gesture.
 * handleMotionEvent stores the touch-down point in last and returns the offset from it on move and
 * up events. Both onInterceptTouchEvent and onTouchEvent apply the same rule. They rely on
 * mCurrentView, which UrlPagerAdapter.setPrimaryItem sets to the current page's PhotoView before
 * touches arrive.
 */
package com.calneren.photoview.GalleryWidget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.calneren.photoview.view.PhotoView;

public class GalleryViewPager extends ViewPager {
	PointF last;
	public PhotoView mCurrentView;

	public GalleryViewPager(Context context) {
		super(context);
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 计算相对按下位置的移动距离,按下时记录起点
	private float[] handleMotionEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			last = new PointF(ev.getX(0), ev.getY(0));
			return null;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_MOVE:
			PointF curr = new PointF(ev.getX(0), ev.getY(0));
			return new float[] { curr.x - last.x, curr.y - last.y };
		}

		return null;
	}

	// 图片可翻页或已滑到对应边缘时才交给ViewPager处理
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// The release always reaches ViewPager first, so its own drag tracking ends even when the
		// decision below keeps the event from it.
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			super.onInterceptTouchEvent(ev);
		}

		float[] delta = handleMotionEvent(ev);
		if (mCurrentView.isPagerScrollable()) {
			return super.onInterceptTouchEvent(ev);
		}

		// A negative x offset means the finger moved left; for example, a touch that went down at
		// x=300 and is now at x=250 gives -50, which at the right edge drags toward the next page.
		if (delta != null && mCurrentView.atRightEdge && delta[0] < 0) {
			return super.onInterceptTouchEvent(ev);
		}
		if (delta != null && mCurrentView.atLeftEdge && delta[0] > 0) {
			return super.onInterceptTouchEvent(ev);
		}

		// A null offset comes from touch-down or another unhandled action; at either edge the
		// pager gets it so it can start tracking a later drag.
		if (delta == null && (mCurrentView.atLeftEdge || mCurrentView.atRightEdge)) {
			return super.onInterceptTouchEvent(ev);
		}

		// Returning false leaves the event to the image.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			super.onTouchEvent(ev);
		}

		float[] delta = handleMotionEvent(ev);
		if (mCurrentView.isPagerScrollable()) {
			return super.onTouchEvent(ev);
		}

		if (delta != null && mCurrentView.atRightEdge && delta[0] < 0) {
			return super.onTouchEvent(ev);
		}
		if (delta != null && mCurrentView.atLeftEdge && delta[0] > 0) {
			return super.onTouchEvent(ev);
		}
		if (delta == null && (mCurrentView.atLeftEdge || mCurrentView.atRightEdge)) {
			return super.onTouchEvent(ev);
		}

		return false;
	}

}
