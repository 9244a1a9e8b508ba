/*
 * Caches a promotion row's title, content, thumbnail and progress views for NewCheapAdapter to
 * rebind.
 */
package com.calneren.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class NewCheapViewHolder {
	TextView title;
	TextView content;
	ImageView image;
	ProgressBar progress;
	final NewCheapAdapter owner;

	NewCheapViewHolder(NewCheapAdapter adapter) {
		this.owner = adapter;
	}
}
