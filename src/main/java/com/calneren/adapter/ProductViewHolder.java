/*
 * Caches a product row's title, content, image, progress and price views for ProductAdapter to
 * rebind.
 */
package com.calneren.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ProductViewHolder {
	TextView title;
	TextView content;
	ImageView image;
	ProgressBar progress;
	TextView price;
	final ProductAdapter owner;

	ProductViewHolder(ProductAdapter adapter) {
		this.owner = adapter;
	}
}
