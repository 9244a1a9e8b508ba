package com.calneren.adapter;

import android.widget.TextView;

/**
 * Keeps a month-publish row's title view for reuse.
 */
class MonthPublishViewHolder {
	TextView title;
	final MonthPublishAdapter owner;

	MonthPublishViewHolder(MonthPublishAdapter adapter) {
		this.owner = adapter;
	}
}
