/*
 * Binds Product items to rows with a title, content, price and thumbnail. Thumbnails come from
 * ImageLoader, either returned at once or delivered later to ProductImageCallback. That callback
 * finds the row's views in the ListView through URL-based tags set during binding, and a progress
 * bar shows meanwhile.
 */
package com.calneren.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calneren.R;
import com.calneren.image.ImageLoader;
import com.calneren.model.Product;

import java.util.List;

public class ProductAdapter extends BaseAdapter {
	public List items;
	private Activity activity;
	private ImageLoader imageLoader;
	/**
	 * Package-private so ProductImageCallback can search this list for the tagged views.
	 */
	ListView listView;

	public ProductAdapter(Activity activity, List items, final ListView listView) {
		this.listView = listView;
		this.items = items;
		this.activity = activity;
		imageLoader = new ImageLoader();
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

		// Every element of items must be a Product, or this cast throws.
		final Product item = (Product) items.get(position);

		ProductViewHolder holder;
		if (convertView == null) {
			holder = new ProductViewHolder(this);
			convertView = activity.getLayoutInflater().inflate(
					R.layout.product_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.img);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.progress = (ProgressBar) convertView.findViewById(R.id.pb);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		holder.title.setText(item.title);
		holder.content.setText(item.content);
		// The price gets a "$ " prefix, so a price of 12 shows as "$ 12".
		holder.price.setText("$ "+item.price);
		// Both tags come from the thumbnail URL. For "t.png" they are "t.png" and "p_t.png". They
		// must match the callback's lookups, and retagging a recycled row keeps a late image for
		// its old item away.
		holder.image.setTag(item.imageThumb);
		holder.progress.setTag("p_"+item.imageThumb);
		Bitmap image = imageLoader.loadImage(item.imageThumb, activity,new ProductImageCallback(this));
		// A returned bitmap is shown at once; a null result leaves the spinner for the callback.
		if (image != null) {
			holder.progress.setVisibility(View.GONE);
			holder.image.setImageBitmap(image);
		} else {
			// a reused row drops the image of the item it showed before
			holder.progress.setVisibility(View.VISIBLE);
			holder.image.setImageBitmap(null);
		}

		return convertView;
	}
}
