/*
 * Colours the item at index current with one fixed RGB colour wherever it stands on the wheel, and
 * leaves the others black when centred and gray otherwise.
 */
package com.calneren.ui.wheel.adapters;

import android.content.Context;
import android.graphics.Color;

/**
 * An ArrayWheelAdapter that marks one item (today's value) in another colour.
 */
public class WheelArrayAdapter extends ArrayWheelAdapter {
	private int current;

	public WheelArrayAdapter(Context context, String[] items, int current) {
		super(context, items);
		this.current = current;
	}

	@Override
	public int getTextColor(int index, boolean centred) {
		// A current outside 0 to count - 1, such as -1, matches no index, so no item is marked.
		return index == current ? Color.rgb(220, 60, 120) : super.getTextColor(index, centred);
	}
}
