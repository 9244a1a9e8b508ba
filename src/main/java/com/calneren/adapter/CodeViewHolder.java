package com.calneren.adapter;

import android.view.View;
import android.widget.TextView;

class CodeViewHolder {
	TextView codeText;
	TextView countText;
	View button;
	final CodeListAdapter owner;

	CodeViewHolder(CodeListAdapter adapter) {
		this.owner = adapter;
	}
}
