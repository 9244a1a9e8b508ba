/*
 * Caches a health row's container, title and image views for HealthAdapter to rebind.
 */
package com.calneren.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class HealthViewHolder {
	View container;
	TextView title;
	ImageView image;
	final HealthAdapter owner;

	HealthViewHolder(HealthAdapter adapter) {
		this.owner = adapter;
	}
}
