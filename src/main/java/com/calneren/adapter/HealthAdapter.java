/*
 * Binds NewsItem titles to health rows. Rows alternate between two images and two background
 * selectors by their position.
 */
package com.calneren.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calneren.R;
import com.calneren.model.NewsItem;

import java.util.List;

public class HealthAdapter extends BaseAdapter {
	public List items;
	private Activity activity;

	public HealthAdapter(Activity activity, List items) {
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

		// Every element of items must be a NewsItem, or this cast throws.
		final NewsItem item = (NewsItem) items.get(position);
		HealthViewHolder holder;
		// A fresh row is inflated once and its container, title and image are kept in a holder in
		// the tag; a recycled row reuses that holder.
		if (convertView == null) {
			holder = new HealthViewHolder(this);
			convertView = activity.getLayoutInflater().inflate(
					R.layout.inf_health_item, null);
			holder.container = convertView.findViewById(R.id.ly);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.image = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		} else {
			holder = (HealthViewHolder) convertView.getTag();
		}
		holder.title.setText(item.title);
		// Even rows 0, 2 and 4 get the first image and background, and odd rows 1 and 3 get the
		// second. Both branches set both resources, so a recycled row never keeps the other row's
		// look.
		if (position % 2 == 0) {
			holder.image.setImageResource(R.drawable.health_item_img1);
			holder.container
					.setBackgroundResource(R.drawable.health_item_bg1_selector);
		} else {
			holder.image.setImageResource(R.drawable.health_item_img2);
			holder.container
					.setBackgroundResource(R.drawable.health_item_bg2_selector);
		}
		return convertView;
	}
}
