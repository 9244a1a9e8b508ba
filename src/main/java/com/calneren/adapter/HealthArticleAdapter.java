/*
 * Adapter that shows each Article as two lines of text, the title and then the date. Each row
 * keeps its views in a holder stored in the row's tag, so a reused row does not look them up
 * again.
 */
package com.calneren.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calneren.R;
import com.calneren.model.Article;

import java.util.List;

public class HealthArticleAdapter extends BaseAdapter {
	public List items;
	private Activity activity;

	public HealthArticleAdapter(Activity activity, List items) {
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

		// Every item must be an Article, or this cast fails. A new row is inflated only when the
		// list passes in no view to reuse.
		final Article item = (Article) items.get(position);
		DualTextViewHolder holder;
		if (convertView == null) {
			holder = new DualTextViewHolder(this);
			convertView = activity.getLayoutInflater().inflate(
					R.layout.health_article_item, null);
			holder.firstText = (TextView) convertView.findViewById(R.id.first_text);
			holder.secondText = (TextView) convertView.findViewById(R.id.second_text);
			convertView.setTag(holder);
		} else {
			holder = (DualTextViewHolder) convertView.getTag();
		}
		// Both texts are set on every call because a reused row still shows the title and date of
		// its last item.
		holder.firstText.setText(item.title);
		holder.secondText.setText(item.date);
		return convertView;
	}
}
