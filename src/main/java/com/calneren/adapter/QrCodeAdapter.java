/*
 * Lists CouponEntry items, showing each promotion title, code and end date in three text views.
 * Rows are reused through a holder kept in each view's tag.
 */
package com.calneren.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calneren.R;
import com.calneren.store.CouponEntry;

import java.util.List;

public class QrCodeAdapter extends BaseAdapter {
	public List items;
	private Activity activity;

	public QrCodeAdapter(Activity activity, List items) {
		this.activity = activity;
		this.items = items;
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
		// Every element of items must be a CouponEntry, or this cast throws.
		final CouponEntry item = (CouponEntry) items.get(position);
		QrCodeViewHolder holder;
		// The three text views are looked up only when a row is first inflated.
		if (convertView == null) {
			holder = new QrCodeViewHolder(this);
			convertView = activity.getLayoutInflater().inflate(
					R.layout.qr_codelist_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.text1);
			holder.valueText = (TextView) convertView.findViewById(R.id.text2);
			holder.extraText = (TextView) convertView.findViewById(R.id.text3);
			convertView.setTag(holder);
		} else {
			holder = (QrCodeViewHolder) convertView.getTag();
		}
		// All three texts are set on every bind, so a recycled row shows nothing of its previous
		// entry.
		holder.nameText.setText(item.promotionTitle);
		holder.valueText.setText(item.code);
		
		holder.extraText.setText(item.endDate);

		return convertView;
	}
}
