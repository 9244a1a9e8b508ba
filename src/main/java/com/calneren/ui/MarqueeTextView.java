/*
 * Sets up single-line marquee ellipsizing with a repeat limit of -1, which repeats without end.
 * TextView runs a marquee only for a focused or selected view, and isFocused always returns true
 * here.
 */
package com.calneren.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Single-line title that scrolls when too long; it reports focus so the marquee always runs.
 */
public class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
