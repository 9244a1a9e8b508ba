/*
 * Redraws the whole overlay on each invalidate. drawViewfinder clears the stored result bitmap and
 * drawResultBitmap sets it. onDraw recomputes the frame from the current size every time, so it
 * follows size changes.
 */
package com.calneren.qrcode.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

// Dims the preview around a centred square frame, and shows the last decoded frame inside it.
public final class ViewfinderView extends View {

	private static final int MASK_COLOR = 0x80000000;
	private static final int FRAME_COLOR = 0xFF00CC00;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect frame = new Rect();
	private Bitmap resultBitmap;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// The square's side is three fifths of the shorter side. A 1080x1920 view gives 648, so
		// the frame spans 216..864 across and 636..1284 down.
		int side = Math.min(width, height) * 3 / 5;
		frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(MASK_COLOR);
		// Four rectangles above, left of, right of and below the frame cover everything outside it
		// without overlapping, so the translucent mask is even.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
		if (resultBitmap != null) {
			// The bitmap is stretched to fill the frame whatever its own size, and the green
			// border is drawn after it so the border stays on top.
			canvas.drawBitmap(resultBitmap, null, frame, null);
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4f);
		paint.setColor(FRAME_COLOR);
		canvas.drawRect(frame, paint);
	}

	public void drawViewfinder() {
		resultBitmap = null;
		invalidate();
	}

	public void drawResultBitmap(Bitmap bitmap) {
		resultBitmap = bitmap;
		invalidate();
	}

	public Bitmap getResultBitmap() {
		return resultBitmap;
	}
}
