/*
 * Draws its image through a matrix built from two factors: baseScale fits the whole image in the
 * view, and scale is the zoom on top, held between 1 and 4. fit resets to the fitted view whenever
 * the image or the size changes. Pinch and double tap go through zoomTo, and drags shift transX
 * and transY. Every change ends in update, which clamps the translation and refreshes atLeftEdge
 * and atRightEdge.
 */
package com.calneren.photoview.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image fitted to the view that zooms (pinch, or double tap for 1x / 2.5x) and pans while
 * zoomed; atLeftEdge / atRightEdge tell the pager when a swipe may turn the page.
 */
public class PhotoView extends ImageView {
	private static final float MAX_SCALE = 4F;
	private static final float DOUBLE_TAP_SCALE = 2.5F;

	public boolean atLeftEdge = true;
	public boolean atRightEdge = true;

	private OnViewTapListener tapListener;
	private Matrix matrix = new Matrix();
	// fit-to-view scale, and the user's zoom on top of it
	private float baseScale = 1F;
	private float scale = 1F;
	private float transX;
	private float transY;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new PinchListener());
		gestureDetector = new GestureDetector(context, new TapListener());
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		tapListener = listener;
	}

	/**
	 * Zoom up to 1.01 counts as unzoomed, so a zoom left just above 1 after a pinch still lets the
	 * pager swipe, and a double tap still zooms in.
	 */
	public boolean isPagerScrollable() {
		return scale <= 1.01F;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	// shows the whole image centred at zoom 1
	private void fit() {
		Drawable d = getDrawable();
		// Returns until the view is laid out and the drawable has a positive size, because the
		// ratios below would divide by zero; onSizeChanged calls fit again once sizes exist.
		// matrix is checked because ImageView's constructor can call setImageDrawable before this
		// class's fields are initialised.
		if (matrix == null || d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0
				|| d.getIntrinsicHeight() <= 0) {
			return;
		}
		// The smaller ratio makes both sides fit. A 2000x1000 image in a 1000x1000 view gives
		// min(0.5, 1) = 0.5, so it is drawn 1000x500 and update centres it vertically.
		baseScale = Math.min((float) getWidth() / d.getIntrinsicWidth(),
				(float) getHeight() / d.getIntrinsicHeight());
		scale = 1F;
		transX = 0;
		transY = 0;
		update();
	}

	// zooms to newScale keeping the image point under (fx, fy) in place
	private void zoomTo(float newScale, float fx, float fy) {
		if (getDrawable() == null) {
			return;
		}
		// The zoom is clamped to 1..MAX_SCALE first, so ratio uses the clamped value and pinching
		// past either limit leaves the zoom at 1 or 4.
		newScale = Math.max(1F, Math.min(MAX_SCALE, newScale));
		// Scaling the distance from the focus point to the image origin by ratio keeps the focus
		// point fixed. At scale 1 and transX 0, zooming to 2 about fx 100 gives transX = 100 -
		// 100*2 = -100, so the image point that was at x 100 stays there.
		float ratio = newScale / scale;
		transX = fx - (fx - transX) * ratio;
		transY = fy - (fy - transY) * ratio;
		scale = newScale;
		update();
	}

	// keeps the image covering the view where it can (centred where it is smaller), then draws
	private void update() {
		Drawable d = getDrawable();
		float s = baseScale * scale;
		float w = d.getIntrinsicWidth() * s;
		float h = d.getIntrinsicHeight() * s;
		// An image narrower than the view is centred with both edge flags set, so the pager may
		// take a swipe in either direction.
		if (w <= getWidth()) {
			transX = (getWidth() - w) / 2;
			atLeftEdge = true;
			atRightEdge = true;
		} else {
			// A wider image keeps transX between getWidth() - w and 0, so no gap shows at either
			// side. With w 2000 in a 1000 view, transX stays in -1000..0; atLeftEdge is true at 0
			// and atRightEdge at -1000.
			transX = Math.min(0, Math.max(getWidth() - w, transX));
			atLeftEdge = transX >= 0;
			atRightEdge = transX <= getWidth() - w;
		}
		if (h <= getHeight()) {
			transY = (getHeight() - h) / 2;
		} else {
			transY = Math.min(0, Math.max(getHeight() - h, transY));
		}
		// The matrix is rebuilt from scratch, scale first and then translate, so the translation
		// is in screen pixels and is not scaled.
		matrix.reset();
		matrix.postScale(s, s);
		matrix.postTranslate(transX, transY);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Both detectors see every event, and returning true keeps the rest of the gesture coming
		// to this view.
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	private class PinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
			return true;
		}
	}

	private class TapListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			if (tapListener != null) {
				tapListener.onViewTap(PhotoView.this);
			}
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			// Toggles the zoom: from unzoomed to 2.5x about the tap point, otherwise back to 1x.
			zoomTo(isPagerScrollable() ? DOUBLE_TAP_SCALE : 1F, e.getX(), e.getY());
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
			// Pans only while zoomed and not during a pinch. dx and dy are the distances scrolled
			// since the last call, so subtracting them moves the image with the finger, and update
			// clamps the result.
			if (!isPagerScrollable() && getDrawable() != null && !scaleDetector.isInProgress()) {
				transX -= dx;
				transY -= dy;
				update();
			}
			return true;
		}
	}
}
