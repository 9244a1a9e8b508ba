/*
 * Shows the title of each Book in a month-publish list, reusing recycled rows through a holder
 * kept in each row's tag.
 */
package com.calneren.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calneren.R;
import com.calneren.model.Book;

import java.util.List;

public class MonthPublishAdapter extends BaseAdapter {
	public List items;
	private Activity activity;

	public MonthPublishAdapter(Activity activity, List items) {
		this.items = items;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Every element of items must be a Book, or this cast throws.
		final Book item = (Book) items.get(position);

		MonthPublishViewHolder holder;
		// The title view is looked up only when a row is first inflated; later binds read it from
		// the holder in the tag.
		if (convertView == null) {
			holder = new MonthPublishViewHolder(this);
			convertView = activity.getLayoutInflater().inflate(
					R.layout.inf_monthpublish_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (MonthPublishViewHolder) convertView.getTag();
		}
		holder.title.setText(item.title);

		return convertView;
	}
}
