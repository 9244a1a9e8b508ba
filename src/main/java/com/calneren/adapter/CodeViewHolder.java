/*
 * Caches a code row's views so CodeListAdapter can rebind them without searching again.
 */
package com.calneren.adapter;

import android.view.View;
import android.widget.TextView;

class CodeViewHolder {
	TextView nameText;
	TextView pointText;
	View button;
	final CodeListAdapter owner;

	CodeViewHolder(CodeListAdapter adapter) {
		this.owner = adapter;
	}
}
