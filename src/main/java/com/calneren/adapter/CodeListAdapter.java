/*
 * Binds a list of PointHistory entries to code-list rows, each showing a promotion name, a point
 * cost and a button. Each button gets its own CodeClickListener, which starts an ExchangeTask.
 * After a successful exchange the task calls cacheCode here to store the received code in a
 * preferences cache.
 */
package com.calneren.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calneren.MainAct;
import com.calneren.R;
import com.calneren.prefs.PrefsCache;
import com.calneren.model.PointHistory;
import com.calneren.model.PromotionResponse;

import java.util.List;

public class CodeListAdapter extends BaseAdapter {

	/**
	 * Package-private so CodeClickListener and ExchangeTask can read the activity's openUdid,
	 * strings and point helpers.
	 */
	MainAct activity;
	public List items = null;

	public CodeListAdapter(MainAct mainActivity, List items) {
		this.activity = mainActivity;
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
		// Every element of items must be a PointHistory, or this cast throws.
		final PointHistory item = (PointHistory) items.get(position);
		CodeViewHolder holder;
		// A fresh row is inflated and its views are looked up once into a holder kept in the
		// view's tag; a recycled row just reads that holder back.
		if (convertView == null) {
			holder = new CodeViewHolder(this);
			convertView = activity.getLayoutInflater().inflate(
					R.layout.game_codelist_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.text1);
			holder.pointText = (TextView) convertView.findViewById(R.id.text2);
			holder.button = convertView.findViewById(R.id.btn_1);
			convertView.setTag(holder);
		} else {
			holder = (CodeViewHolder) convertView.getTag();
		}
		holder.nameText.setText(item.promotionName);
		holder.pointText.setText(item.point + "");

		// A new listener is set on every bind, so a recycled row's button always acts on the item
		// now shown, not on the one it held before.
		holder.button.setOnClickListener(new CodeClickListener(this,item));
		return convertView;
	}

	// stores the received code once, keyed by the code itself
	final void cacheCode(PromotionResponse resp) {
		PrefsCache pc = new PrefsCache(activity, "cache_file_getcode");
		// The first value stored for a code is kept. For code "A1", title "T", promotion "P" and
		// end date "E", the stored value is "A1_T_P_E".
		if (!pc.contains(resp.code)) {
			pc.putString(resp.code, resp.code + "_" + resp.promotionTitle + "_"
					+ resp.promotion + "_" + resp.endDate);
		}
	}

}
