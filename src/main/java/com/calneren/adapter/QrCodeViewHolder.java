package com.calneren.adapter;

import android.widget.TextView;

/**
 * Keeps a coupon row's title, code and end-date views for QrCodeAdapter.
 */
class QrCodeViewHolder {
	TextView nameText;
	TextView valueText;
	TextView extraText;
	final QrCodeAdapter owner;

	QrCodeViewHolder(QrCodeAdapter adapter) {
		this.owner = adapter;
	}
}
