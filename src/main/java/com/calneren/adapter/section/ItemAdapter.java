/*
 * Flattens a list of ItemEntry sections into one row sequence for a list view: each section gives
 * one header row built from its Category, then every row of its own adapter. getCount, getItem,
 * getItemViewType and getView all walk the sections in the same order. Each subtracts a section's
 * size (its child count plus one) from the position until the position falls inside a section.
 * setSections replaces the list outright, and every element must be an ItemEntry or the casts
 * fail.
 */
package com.calneren.adapter.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calneren.R;
import com.calneren.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Sectioned adapter: each section shows a header row followed by the rows of its own adapter.
 */
public class ItemAdapter extends BaseAdapter {
	/**
	 * Header rows use type 0, and isEnabled compares against it so that headers cannot be clicked.
	 */
	private static int sectionViewType = 0;
	private List sections = new ArrayList();
	private LayoutInflater inflater;
	
	public ItemAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}
	protected View renderSectionView(
			Category category, int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.inf_monthpublish_section, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.section);
		name.setText(category.category);
		return convertView;
	}

	public void setSections(List sections) {
		this.sections = sections;
	}

	@Override
	public int getCount() {
		int total = 0;
		for (final Object section : sections) {
			// A section adds its header plus its adapter's rows, so sections with 3 and 0 rows
			// give 1 + 3 + 1 + 0 = 5.
			total += 1 + ((ItemEntry) section).adapter.getCount();
		}
		return total;
	}

	@Override 
	public Object getItem(int position) {
		for (final Object section : sections) {
			if (position == 0) {
				return section;
			}
			final int sectionCount = ((ItemEntry) section).adapter.getCount() + 1;

			// With a section of 3 child rows (size 4), position 2 maps to child 1, while position
			// 5 drops by 4 to 1 and the search moves to the next section.
			if (position < sectionCount) {
				return ((ItemEntry) section).adapter.getItem(position - 1);
			} else {
				position -= sectionCount;
			}
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		int typeOffset = sectionViewType + 1; // section views appear as
													// first
		for (final Object section : sections) {
			if (position == 0) {
				return sectionViewType;
			}
			final int sectionCount = ((ItemEntry) section).adapter.getCount() + 1;
			if (position < sectionCount) {
				// Child types are shifted past the header type and the types of earlier sections.
				// With adapters having 2 and 1 view types, the second section's type 0 becomes 1 +
				// 2 + 0 = 3.
				return typeOffset + ((ItemEntry) section).adapter.getItemViewType(position - 1);
			} else {
				position -= sectionCount;
			}
			typeOffset += ((ItemEntry) section).adapter.getViewTypeCount();
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int sectionnum = 0;
		for (final Object section : sections) {
			if (position == 0) {
				// The section index, not the flat position, goes in as the position argument.
				return renderSectionView(((ItemEntry) section).section, sectionnum, convertView, parent, inflater);
			}
			final int sectionCount = ((ItemEntry) section).adapter.getCount() + 1;
			if (position < sectionCount) {
				return ((ItemEntry) section).adapter.getView(position - 1, convertView, parent);
			} else {
				position -= sectionCount;
			}
			sectionnum++;
		}
		return null;
	}

	@Override
	public int getViewTypeCount() {
		int total = 1; // need to count one type for sections

		for (final Object section : sections) {
			total += ((ItemEntry) section).adapter.getViewTypeCount();
		}

		return total;
	}

	@Override
	public boolean isEnabled(int position) {
		return (getItemViewType(position) != sectionViewType);
	}
}
