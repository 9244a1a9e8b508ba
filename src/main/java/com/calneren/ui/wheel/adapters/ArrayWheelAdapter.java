/*
 * Holds a fixed array of texts for a wheel and answers its count, text, text size and colour. The
 * size is 18 sp, turned into pixels once, at construction, from the context's display metrics.
 */
package com.calneren.ui.wheel.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * The texts a WheelView shows, and the size and colour it draws them in.
 */
public class ArrayWheelAdapter {
	private String[] items;
	private float textSize;

	public ArrayWheelAdapter(Context context, String[] items) {
		this.items = items;
		this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				context.getResources().getDisplayMetrics());
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItemText(int index) {
		return items[index];
	}

	public float getTextSize() {
		return textSize;
	}

	public int getTextColor(int index, boolean centred) {
		// The index is not used here; a subclass can colour by it.
		return centred ? Color.BLACK : Color.GRAY;
	}
}
