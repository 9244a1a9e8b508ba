/*
 * Builds tab bar cells from TabEntry items. Each position is compared with main.selectedTab to
 * choose the selected or normal look, so a new selection shows only after the cells are rebuilt.
 */
package com.calneren.ui.tab.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calneren.MainAct;
import com.calneren.R;
import com.calneren.ui.tab.TabEntry;

import java.util.List;

/**
 * Tab bar items; the selected tab is styled as TabClickListener restyles it.
 */
public class TabAdapter extends BaseAdapter {
	private MainAct main;
	private List items;

	public TabAdapter(MainAct main, List items) {
		this.main = main;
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

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = main.getLayoutInflater().inflate(R.layout.tabbar_item, parent, false);
		}
		TabEntry entry = (TabEntry) items.get(position);
		ImageView icon = (ImageView) convertView.findViewById(R.id.tabbar_img);
		TextView text = (TextView) convertView.findViewById(R.id.tabbar_text);
		text.setText(entry.getTitle());
		// Every attribute set in one branch is reset in the other, because a reused cell may still
		// carry the other state's icon, text colour and background.
		if (position == main.selectedTab) {
			icon.setImageResource(entry.getSelectedIcon());
			text.setTextColor(Color.WHITE);
			convertView.setBackgroundResource(R.drawable.tabbar_item_on_bg);
		} else {
			icon.setImageResource(entry.getNormalIcon());
			convertView.setBackgroundDrawable(null);
			text.setTextColor(Color.rgb(126, 126, 126));
		}
		return convertView;
	}
}
