/*
 * Pairs a section's header Category with the adapter that supplies its rows; ItemAdapter reads
 * both fields directly.
 */
package com.calneren.adapter.section;

import android.widget.Adapter;

import com.calneren.model.Category;

public class ItemEntry {
	Category section;
	Adapter adapter;
	public ItemEntry(Category section, Adapter adapter) {
		this.section = section;
		this.adapter = adapter;
	}
}
