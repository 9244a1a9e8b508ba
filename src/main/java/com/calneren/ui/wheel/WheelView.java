/*
 * Draws rows from an ArrayWheelAdapter around the centre. Each row is twice the text size tall,
 * and all rows are shifted by offset. Drags and flings feed scrollRows, which moves offset and
 * turns each half row passed into a change of current item, notifying listeners at every step. A
 * Scroller drives flings and the snap back through computeScroll, and justify animates the
 * remaining offset to zero so the current row comes to rest centred.
 */
package com.calneren.ui.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.calneren.ui.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker of text rows, the current one centred: drag or fling it up and down, or tap above or
 * below the centre to move one item.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;

	private ArrayWheelAdapter adapter;
	private int currentItem;
	private List changingListeners = new ArrayList();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Scroller scroller;
	private VelocityTracker velocity;
	// how far the rows are moved from their resting place, in pixels
	private float offset;
	private float downY;
	private float lastY;
	/**
	 * The Scroller position already applied, so computeScroll passes only the change since its
	 * last frame.
	 */
	private int lastScrollY;
	private int touchSlop;
	private int minFling;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		minFling = config.getScaledMinimumFlingVelocity();
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setViewAdapter(ArrayWheelAdapter adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		// The index is clamped into the adapter's range, so -1 becomes 0. Listeners fire only on a
		// real change, but the view is redrawn every time.
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (int i = 0; i < changingListeners.size(); i++) {
				((OnWheelChangedListener) changingListeners.get(i)).onChanged(this, old, index);
			}
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int itemHeight() {
		// Rows are twice the text size: 20px text gives 40px rows and a preferred height of 200px
		// for five rows. With no adapter the height is 0, which stops drawing and touch handling.
		return adapter == null ? 0 : (int) (adapter.getTextSize() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		if (adapter != null) {
			paint.setTextSize(adapter.getTextSize());
			for (int i = 0; i < adapter.getItemsCount(); i++) {
				width = Math.max(width, (int) paint.measureText(adapter.getItemText(i)));
			}
			// Adds one text size of padding on each side of the widest item text.
			width += (int) (adapter.getTextSize() * 2);
		}
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int h = itemHeight();
		if (h == 0) {
			return;
		}
		float centre = getHeight() / 2f;
		paint.setColor(0x22000000);
		canvas.drawRect(0, centre - h / 2f, getWidth(), centre + h / 2f, paint);
		paint.setTextSize(adapter.getTextSize());
		// drawText places the baseline, and ascent is negative, so this shift puts the text's
		// vertical middle on the row's centre line.
		float baseline = -(paint.ascent() + paint.descent()) / 2;
		// Draws enough rows to fill half the height on each side, plus one more for a partly shown
		// row. A 200px view with 40px rows gives 3 each side; indexes outside the list are
		// skipped.
		int rows = getHeight() / h / 2 + 1;
		for (int i = currentItem - rows; i <= currentItem + rows; i++) {
			if (i >= 0 && i < adapter.getItemsCount()) {
				paint.setColor(adapter.getTextColor(i, i == currentItem));
				canvas.drawText(adapter.getItemText(i), getWidth() / 2f,
						centre + (i - currentItem) * h + offset + baseline, paint);
			}
		}
	}

	// moves the rows by dy; each half row passed makes the next item current
	private void scrollRows(float dy) {
		int h = itemHeight();
		int count = adapter.getItemsCount();
		offset += dy;
		// Crossing half a row changes the current item and pulls offset back by a row, so every
		// row stays where it was drawn. With h 40 and offset 25, offset becomes -15 with the
		// previous item current, and row c is still drawn at 40 - 15 = 25.
		while (offset > h / 2f && currentItem > 0) {
			offset -= h;
			setCurrentItem(currentItem - 1);
		}
		while (offset < -h / 2f && currentItem < count - 1) {
			offset += h;
			setCurrentItem(currentItem + 1);
		}
		// At the first or last item, movement past the end is cut to zero, so the wheel cannot be
		// pulled beyond its ends.
		if ((currentItem == 0 && offset > 0) || (currentItem >= count - 1 && offset < 0)) {
			offset = 0;
		}
		invalidate();
	}

	// brings the current row back to the centre
	private void justify() {
		lastScrollY = 0;
		// Scrolls from 0 by minus the rounded offset over 200ms, and computeScroll feeds the steps
		// back to scrollRows. An offset of 12 is removed in steps that add up to -12.
		scroller.startScroll(0, 0, 0, Math.round(-offset), 200);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || itemHeight() == 0) {
			return false;
		}
		if (velocity == null) {
			velocity = VelocityTracker.obtain();
		}
		velocity.addMovement(event);
		float y = event.getY();
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			downY = y;
			lastY = y;
			// Keeps a parent from taking over the vertical drag.
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Only the change since the last event is applied, so the rows follow the finger.
			scrollRows(y - lastY);
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocity.computeCurrentVelocity(1000);
			int vy = (int) velocity.getYVelocity();
			velocity.recycle();
			velocity = null;
			// A release within touch slop of the press counts as a tap and drops any partial drag.
			// A tap above or below the centre row moves one item; a tap on the centre row moves
			// nothing.
			if (action == MotionEvent.ACTION_UP && Math.abs(y - downY) < touchSlop) {
				offset = 0;
				float centre = getHeight() / 2f;
				if (y < centre - itemHeight() / 2f) {
					setCurrentItem(currentItem - 1);
				} else if (y > centre + itemHeight() / 2f) {
					setCurrentItem(currentItem + 1);
				}
				invalidate();
			} else if (Math.abs(vy) > minFling) {
				lastScrollY = 0;
				scroller.fling(0, 0, 0, vy, 0, 0, -1000000, 1000000);
				invalidate();
			} else {
				justify();
			}
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset returns false once the animation has ended, so nothing happens
		// between scrolls.
		if (adapter == null || !scroller.computeScrollOffset()) {
			return;
		}
		int y = scroller.getCurrY();
		scrollRows(y - lastScrollY);
		lastScrollY = y;
		if (scroller.isFinished()) {
			// If a fling or snap ends a pixel or more off centre, another snap is started; a
			// smaller remainder is zeroed at once.
			if (Math.abs(offset) >= 1) {
				justify();
			} else {
				offset = 0;
			}
		}
		invalidate();
	}
}
