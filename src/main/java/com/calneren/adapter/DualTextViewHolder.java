/*
 * Holds two TextViews of a row along with the HealthArticleAdapter that created it.
 */
package com.calneren.adapter;

import android.widget.TextView;

class DualTextViewHolder  {
	TextView firstText;
	TextView secondText;
	final HealthArticleAdapter owner;

	DualTextViewHolder(HealthArticleAdapter adapter) {
		this.owner = adapter;
	}
}
